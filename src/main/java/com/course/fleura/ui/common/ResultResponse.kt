/*
 * Request state shared by view models and screens, plus the helper that fills a StateFlow with it.
 */
package com.course.fleura.ui.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * State of one request. Not sealed: SearchFlower and CategoryDetail branch on Loading, Success and
 * Error only, leaving None to fall through.
 */
abstract class ResultResponse<out T> private constructor() {
    /**
     * Using Nothing as the type lets None, Loading and Error fit a ResultResponse of any T.
     */
    object None : ResultResponse<Nothing>()
    object Loading : ResultResponse<Nothing>()
    data class Success<out T>(val data: T) : ResultResponse<T>()
    data class Error(val error: String) : ResultResponse<Nothing>()
}

/**
 * Emits Loading, then the call's result, from the view model's scope.
 */
fun <T> ViewModel.launchRequest(
    state: MutableStateFlow<ResultResponse<T>>,
    call: suspend () -> ResultResponse<T>
) {
    // The request runs in viewModelScope, so it is cancelled along with the view model; in that
    // case the final value is never written.
    viewModelScope.launch {
        state.value = ResultResponse.Loading
        state.value = call()
    }
}
