/*
 * Gson models of the cart, grouped by store, where each line holds a quantity and a product, plus
 * a total worked out on the device.
 */
package com.course.fleura.data.model.remote

import com.google.gson.annotations.SerializedName

/**
 * One store's part of the cart; id is the checkout id of that part.
 */
data class DataCartItem(
    @SerializedName("id") val id: String,
    @SerializedName("store") val store: CartStore,
    @SerializedName("items") val items: List<CartProduct>
) {
    /**
     * The total is summed from the items, not read from the server: each product price is turned
     * into an Int with toInt and multiplied by its quantity, so 15000 at 2 plus 5000 at 1 gives
     * 35000.
     */
    val total: Int get() = items.sumOf { it.product.price.toInt() * it.quantity }
}

data class CartStore(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String
)

data class CartProduct(
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("product") val product: CartItemProduct
)
