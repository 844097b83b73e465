/*
 * Product, cart and order calls, each wrapped by apiCall into a ResultResponse.
 */
package com.course.fleura.data.repository

import com.course.fleura.data.model.remote.CartOrderRequest
import com.course.fleura.data.remote.ApiService

class ShopRepository(private val apiService: ApiService) {
    suspend fun getProducts() = apiCall { apiService.getProducts() }

    suspend fun getCart() = apiCall { apiService.getCart() }

    /** Sets the product's quantity in the cart; 0 removes it. */
    suspend fun setQuantity(productId: String, quantity: Int) = apiCall {
        // Sent as a JSON object with the keys productId and quantity, with the quantity written as
        // a number.
        apiService.setCartQuantity(mapOf("productId" to productId, "quantity" to quantity))
    }

    suspend fun clearCart() = apiCall { apiService.clearCart() }

    suspend fun createOrder(request: CartOrderRequest) = apiCall { apiService.createOrder(request) }
}
