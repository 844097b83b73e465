/*
 * Holds the login form and the address form as Compose state and runs their two server requests.
 * Each field has a private setter and a public set function, so only this model changes the
 * fields. Screens read the fields directly and recompose on each change. login and saveAddress
 * hand a repository call to launchRequest, and the outcome lands in loginState or addressState.
 * Both flows start at None, and the reset functions put them back to None.
 */
package com.course.fleura.ui.screen.authentication.login

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.course.fleura.data.model.remote.Address
import com.course.fleura.data.model.remote.LoginData
import com.course.fleura.data.repository.UserRepository
import com.course.fleura.ui.common.ResultResponse
import com.course.fleura.ui.common.launchRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The login form and, for an account without an address, the address form after it.
 */
class LoginScreenViewModel(private val userRepository: UserRepository) : ViewModel() {
    /**
     * mutableStateOf makes every composable that reads these fields recompose on each keystroke.
     */
    var emailValue by mutableStateOf("")
        private set
    var passwordValue by mutableStateOf("")
        private set

    /**
     * The eight address fields are only changed by their set functions and are never cleared here.
     */
    var addressNameValue by mutableStateOf("")
        private set
    var phonNumberValue by mutableStateOf("")
        private set
    var streetNameValue by mutableStateOf("")
        private set
    var subDistrictValue by mutableStateOf("")
        private set
    var cityValue by mutableStateOf("")
        private set
    var provinceValue by mutableStateOf("")
        private set
    var postalCodeValue by mutableStateOf("")
        private set
    var additionalDetailValue by mutableStateOf("")
        private set

    /**
     * The mutable flow is private so only this model can emit. Screens get the read-only StateFlow
     * below.
     */
    private val _loginState = MutableStateFlow<ResultResponse<LoginData>>(ResultResponse.None)
    val loginState: StateFlow<ResultResponse<LoginData>> = _loginState

    private val _addressState = MutableStateFlow<ResultResponse<Address>>(ResultResponse.None)
    val addressState: StateFlow<ResultResponse<Address>> = _addressState

    fun setEmail(value: String) { emailValue = value }
    fun setPassword(value: String) { passwordValue = value }
    fun setAddressName(value: String) { addressNameValue = value }
    fun setPhonNumber(value: String) { phonNumberValue = value }
    fun setStreetName(value: String) { streetNameValue = value }
    fun setSubDistrict(value: String) { subDistrictValue = value }
    fun setCity(value: String) { cityValue = value }
    fun setProvince(value: String) { provinceValue = value }
    fun setPostalCode(value: String) { postalCodeValue = value }
    fun setAdditionalDetail(value: String) { additionalDetailValue = value }

    /**
     * Computed on every read, not stored. If seven fields are filled and additionalDetailValue is
     * empty, the result is false. A value of a single space counts as filled.
     */
    val isAddressFilled: Boolean
        get() = listOf(
            addressNameValue, phonNumberValue, streetNameValue, subDistrictValue, cityValue,
            provinceValue, postalCodeValue, additionalDetailValue
        ).all { it.isNotEmpty() }

    /**
     * Email and password are read when the request block runs. They are neither trimmed nor
     * checked here.
     */
    fun login() = launchRequest(_loginState) { userRepository.login(emailValue, passwordValue) }

    fun resetLoginState() {
        _loginState.value = ResultResponse.None
    }

    /**
     * Builds one Address from the current values of the eight fields, mapping each field to the
     * matching constructor argument.
     */
    fun saveAddress() = launchRequest(_addressState) {
        userRepository.saveAddress(
            Address(
                name = addressNameValue, phone = phonNumberValue, street = streetNameValue,
                subDistrict = subDistrictValue, city = cityValue, province = provinceValue,
                postalCode = postalCodeValue, additionalDetail = additionalDetailValue
            )
        )
    }

    /**
     * Sets the flow back to None, the same value it starts with.
     */
    fun resetAddressState() {
        _addressState.value = ResultResponse.None
    }
}
