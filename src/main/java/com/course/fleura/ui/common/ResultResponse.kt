package com.course.fleura.ui.common

/**
 * State of one request. Not sealed: SearchFlower and CategoryDetail branch on Loading, Success and
 * Error only, leaving None to fall through.
 */
abstract class ResultResponse<out T> private constructor() {
    object None : ResultResponse<Nothing>()
    object Loading : ResultResponse<Nothing>()
    data class Success<out T>(val data: T) : ResultResponse<T>()
    data class Error(val error: String) : ResultResponse<Nothing>()
}
