/*
 * UI side of ResultResponse: turns a finished request into exactly one callback or one toast, and
 * pulls the server's message out of the error text.
 */
package com.course.fleura.ui.common

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import org.json.JSONException
import org.json.JSONObject

/**
 * The "message" of the JSON body in an "Error: <body>" text; the text itself when the body is
 * not JSON or has no message.
 */
fun serverMessage(error: String): String = try {
    // For example, "Error: {\"message\":\"Wrong OTP\"}" gives "Wrong OTP", while a JSON body with
    // no message gives back the whole error text.
    JSONObject(error.removePrefix("Error: ").trim()).optString("message", error)
} catch (e: JSONException) {
    error
}

/**
 * Handles each new result of a request once: a Success goes to onSuccess, an Error shows the
 * server's message in a toast; either way the state is reset first.
 */
@Composable
fun <T> ResultEffect(state: ResultResponse<T>, onReset: () -> Unit, onSuccess: (T) -> Unit) {
    val context = LocalContext.current
    // The effect is keyed on the state, so it reruns only when a different value arrives; Loading
    // and None do nothing.
    LaunchedEffect(state) {
        when (state) {
            is ResultResponse.Success -> {
                onReset()
                onSuccess(state.data)
            }
            is ResultResponse.Error -> {
                onReset()
                Toast.makeText(context, serverMessage(state.error), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
