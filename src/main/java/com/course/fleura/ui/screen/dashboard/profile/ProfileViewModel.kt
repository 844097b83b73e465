package com.course.fleura.ui.screen.dashboard.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.course.fleura.data.model.remote.Address
import com.course.fleura.data.model.remote.BaseResponse
import com.course.fleura.data.model.remote.Detail
import com.course.fleura.data.repository.UserRepository
import com.course.fleura.ui.common.ResultResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The signed-in user's profile, whose addresses the cart offers for delivery, plus logout and
 * account deletion.
 */
class ProfileViewModel(private val userRepository: UserRepository) : ViewModel() {
    private val _profileDetailState = MutableStateFlow<ResultResponse<Detail>>(ResultResponse.None)
    val profileDetailState: StateFlow<ResultResponse<Detail>> = _profileDetailState

    private val _logoutState = MutableStateFlow<ResultResponse<BaseResponse<Any?>>>(ResultResponse.None)
    val logoutState: StateFlow<ResultResponse<BaseResponse<Any?>>> = _logoutState

    private val _deleteAccountState =
        MutableStateFlow<ResultResponse<BaseResponse<Any?>>>(ResultResponse.None)
    val deleteAccountState: StateFlow<ResultResponse<BaseResponse<Any?>>> = _deleteAccountState

    var addressList: List<Address> = emptyList()
        private set

    /** The first address of the profile, until the cart picks another. */
    var selectedCartAddress: Address? = null
        private set

    fun loadInitialData() {
        viewModelScope.launch {
            _profileDetailState.value = ResultResponse.Loading
            val result = userRepository.getProfile()
            if (result is ResultResponse.Success) {
                addressList = result.data.addresses
                selectedCartAddress = addressList.firstOrNull()
            }
            _profileDetailState.value = result
        }
    }

    fun logout() {
        viewModelScope.launch {
            _logoutState.value = ResultResponse.Loading
            _logoutState.value = userRepository.logout()
        }
    }

    fun resetLogoutState() {
        _logoutState.value = ResultResponse.None
    }

    fun deleteAccount() {
        viewModelScope.launch {
            _deleteAccountState.value = ResultResponse.Loading
            _deleteAccountState.value = userRepository.deleteAccount()
        }
    }

    fun resetDeleteAccountState() {
        _deleteAccountState.value = ResultResponse.None
    }
}
