/*
 * Account calls whose outcome also drives the stored session: a successful login saves the token,
 * and a successful logout or deletion clears it.
 */
package com.course.fleura.data.repository

import com.course.fleura.data.model.remote.Address
import com.course.fleura.data.pref.SessionPreference
import com.course.fleura.data.remote.ApiService
import com.course.fleura.ui.common.ResultResponse

class UserRepository(private val apiService: ApiService, private val session: SessionPreference) {
    val isLoggedIn: Boolean get() = session.token != null

    /**
     * The body keys are email, password and confirm_password; the two passwords are sent as given
     * and are not compared here.
     */
    suspend fun register(email: String, password: String, confirmPassword: String) = apiCall {
        apiService.register(
            mapOf("email" to email, "password" to password, "confirm_password" to confirmPassword)
        )
    }

    suspend fun verifyOtp(email: String, otp: String) = apiCall {
        apiService.verifyOtp(mapOf("email" to email, "otp" to otp))
    }

    suspend fun login(email: String, password: String) = apiCall {
        // On failure, any old token is left as it was.
        apiService.login(mapOf("email" to email, "password" to password)).data
    }.also { if (it is ResultResponse.Success) session.token = it.data.token }

    suspend fun saveAddress(address: Address) = apiCall { apiService.saveAddress(address).data }

    suspend fun getProfile() = apiCall { apiService.getProfile().data }

    suspend fun logout() = apiCall { apiService.logout() }.also(::endSession)

    suspend fun deleteAccount() = apiCall { apiService.deleteAccount() }.also(::endSession)

    /**
     * A failed call keeps the token, so the user stays signed in when the server could not be
     * reached.
     */
    private fun endSession(result: ResultResponse<*>) {
        if (result is ResultResponse.Success) session.token = null
    }
}
