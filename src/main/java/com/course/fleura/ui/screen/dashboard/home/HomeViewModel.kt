package com.course.fleura.ui.screen.dashboard.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.course.fleura.data.model.remote.StoreProductResponse
import com.course.fleura.data.repository.ShopRepository
import com.course.fleura.ui.common.ResultResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The server's product list, shared by home, search, category and the product page.
 */
class HomeViewModel(private val shopRepository: ShopRepository) : ViewModel() {
    private val _productListState =
        MutableStateFlow<ResultResponse<StoreProductResponse>>(ResultResponse.None)
    val productListState: StateFlow<ResultResponse<StoreProductResponse>> = _productListState

    fun loadInitialData() {
        viewModelScope.launch {
            _productListState.value = ResultResponse.Loading
            _productListState.value = shopRepository.getProducts()
        }
    }
}
