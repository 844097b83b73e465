package com.course.fleura.ui.common

import org.json.JSONException
import org.json.JSONObject

/**
 * The "message" of the JSON body in an "Error: <body>" text; the text itself when the body is
 * not JSON or has no message.
 */
fun serverMessage(error: String): String = try {
    JSONObject(error.removePrefix("Error: ").trim()).optString("message", error)
} catch (e: JSONException) {
    error
}
