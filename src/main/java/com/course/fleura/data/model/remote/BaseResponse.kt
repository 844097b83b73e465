/*
 * Gson models of the server's response envelope and of the login payload it carries.
 */
package com.course.fleura.data.model.remote

import com.google.gson.annotations.SerializedName

/**
 * The server's envelope for login, profile, address, logout and delete.
 */
data class BaseResponse<T>(
    @SerializedName("data") val data: T,
    @SerializedName("message") val message: String
)

/**
 * The token here is what UserRepository.login saves as the session.
 */
data class LoginData(
    @SerializedName("token") val token: String,
    @SerializedName("user") val user: Detail
)
