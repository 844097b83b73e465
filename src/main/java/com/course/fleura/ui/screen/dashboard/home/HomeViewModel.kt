/*
 * Holds one product-list request. loadInitialData hands the state flow and the repository's
 * getProducts call to launchRequest, and screens read the result through the read-only
 * productListState, which starts at None.
 */
package com.course.fleura.ui.screen.dashboard.home

import androidx.lifecycle.ViewModel
import com.course.fleura.data.model.remote.StoreProductResponse
import com.course.fleura.data.repository.ShopRepository
import com.course.fleura.ui.common.ResultResponse
import com.course.fleura.ui.common.launchRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The server's product list, shared by home, search, category and the product page.
 */
class HomeViewModel(private val shopRepository: ShopRepository) : ViewModel() {
    private val _productListState =
        MutableStateFlow<ResultResponse<StoreProductResponse>>(ResultResponse.None)
    val productListState: StateFlow<ResultResponse<StoreProductResponse>> = _productListState

    /**
     * Nothing here skips repeated calls, so each call goes through launchRequest again.
     */
    fun loadInitialData() = launchRequest(_productListState) { shopRepository.getProducts() }
}
