/*
 * Runs three user requests through launchRequest: profile details, logout and account deletion.
 * Each writes into its own StateFlow of ResultResponse, which starts at None. The screen observes
 * the read-only views and calls the two reset methods after it handles a result. A successful
 * profile load also caches the address list and its first entry for the cart.
 */
package com.course.fleura.ui.screen.dashboard.profile

import androidx.lifecycle.ViewModel
import com.course.fleura.data.model.remote.Address
import com.course.fleura.data.model.remote.BaseResponse
import com.course.fleura.data.model.remote.Detail
import com.course.fleura.data.repository.UserRepository
import com.course.fleura.ui.common.ResultResponse
import com.course.fleura.ui.common.launchRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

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

    /** The first address of the profile: where the cart has an order delivered. */
    var selectedCartAddress: Address? = null
        private set

    /**
     * also returns the result unchanged, so launchRequest still receives it after the cache
     * update. Only a Success writes the cache. Addresses [A, B] give a selectedCartAddress of A,
     * and an empty list gives null. A failed load keeps the previous values.
     */
    fun loadInitialData() = launchRequest(_profileDetailState) {
        userRepository.getProfile().also {
            if (it is ResultResponse.Success) {
                addressList = it.data.addresses
                selectedCartAddress = addressList.firstOrNull()
            }
        }
    }

    fun logout() = launchRequest(_logoutState) { userRepository.logout() }

    fun resetLogoutState() {
        _logoutState.value = ResultResponse.None
    }

    fun deleteAccount() = launchRequest(_deleteAccountState) { userRepository.deleteAccount() }

    fun resetDeleteAccountState() {
        _deleteAccountState.value = ResultResponse.None
    }
}
