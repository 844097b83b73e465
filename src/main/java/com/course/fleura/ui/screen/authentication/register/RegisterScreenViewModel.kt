/*
 * Register form state with live validation, plus the two requests of sign-up: registration and OTP
 * verification. Each setter stores the text and recomputes that field's error string at once, so
 * errors follow the typing. registerBuyer and verifyOtp hand repository calls to launchRequest,
 * whose results fill registerState and otpState. resetState and resetOtpState return those flows
 * to None.
 */
package com.course.fleura.ui.screen.authentication.register

import android.util.Patterns
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.course.fleura.data.model.remote.RegisterResponse
import com.course.fleura.data.repository.UserRepository
import com.course.fleura.ui.common.ResultResponse
import com.course.fleura.ui.common.launchRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The register form and the OTP check that follows it. A field's error is set as it is typed and
 * is empty while the field is empty.
 */
class RegisterScreenViewModel(private val userRepository: UserRepository) : ViewModel() {
    var emailValue by mutableStateOf("")
        private set
    var passwordValue by mutableStateOf("")
        private set
    var confirmPasswordValue by mutableStateOf("")
        private set
    var emailError by mutableStateOf("")
        private set
    var passwordError by mutableStateOf("")
        private set
    var confirmPasswordError by mutableStateOf("")
        private set

    /** The last reply of the server to a register request. */
    var tempLog: RegisterResponse? = null
        /**
         * Written only by registerBuyer, and only when the result is Success.
         */
        private set

    private val _registerState =
        MutableStateFlow<ResultResponse<RegisterResponse>>(ResultResponse.None)
    val registerState: StateFlow<ResultResponse<RegisterResponse>> = _registerState

    private val _otpState = MutableStateFlow<ResultResponse<RegisterResponse>>(ResultResponse.None)
    val otpState: StateFlow<ResultResponse<RegisterResponse>> = _otpState

    fun setEmail(value: String) {
        emailValue = value
        // Patterns.EMAIL_ADDRESS is Android's built-in email pattern. An empty value clears the
        // error instead of flagging it.
        emailError = if (value.isEmpty() || Patterns.EMAIL_ADDRESS.matcher(value).matches()) ""
        else "Please enter a valid email"
    }

    fun setPassword(value: String) {
        passwordValue = value
        // "abc1234" has 7 characters and gets the error; any 8-character value clears it.
        passwordError = if (value.isEmpty() || value.length >= MIN_PASSWORD_LENGTH) ""
        else "Password must be at least $MIN_PASSWORD_LENGTH characters"
        // Re-runs the confirm check with the stored confirm value, so its error follows password
        // edits made after it. If confirm is "secret12" and the password changes to "secret13",
        // the mismatch error appears.
        setConfirmPassword(confirmPasswordValue)
    }

    fun setConfirmPassword(value: String) {
        confirmPasswordValue = value
        confirmPasswordError = if (value.isEmpty() || value == passwordValue) ""
        else "Passwords do not match"
    }

    fun registerBuyer() = launchRequest(_registerState) {
        // tempLog is assigned inside the request block, before the result reaches registerState.
        userRepository.register(emailValue, passwordValue, confirmPasswordValue)
            .also { if (it is ResultResponse.Success) tempLog = it.data }
    }

    fun resetState() {
        _registerState.value = ResultResponse.None
    }

    fun verifyOtp(email: String, otp: String) = launchRequest(_otpState) {
        userRepository.verifyOtp(email, otp)
    }

    fun resetOtpState() {
        _otpState.value = ResultResponse.None
    }

    private companion object {
        /**
         * Used both in the length check and in the error message, so the two always agree.
         */
        const val MIN_PASSWORD_LENGTH = 8
    }
}
