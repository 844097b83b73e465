package com.course.fleura.data.model.remote

import com.google.gson.annotations.SerializedName

/**
 * Reply to register and to OTP verification: the server's message only.
 */
data class RegisterResponse(
    @SerializedName("message") val message: String,
    @SerializedName("statusCode") val statusCode: Int
)
