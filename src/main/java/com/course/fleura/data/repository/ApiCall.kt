/*
 * Turns one network call into a ResultResponse, so callers branch on a value instead of catching
 * exceptions.
 */
package com.course.fleura.data.repository

import com.course.fleura.ui.common.ResultResponse
import retrofit2.HttpException
import java.io.IOException

/**
 * Runs one request. A server error becomes "Error: <body>", so a screen can read the JSON message
 * in the body; a failed connection becomes "Error: <reason>".
 */
internal suspend fun <T> apiCall(call: suspend () -> T): ResultResponse<T> = try {
    // Other exceptions, cancellation included, are not caught and reach the caller.
    ResultResponse.Success(call())
} catch (e: HttpException) {
    ResultResponse.Error("Error: ${e.response()?.errorBody()?.string()}")
} catch (e: IOException) {
    ResultResponse.Error("Error: ${e.message}")
}
