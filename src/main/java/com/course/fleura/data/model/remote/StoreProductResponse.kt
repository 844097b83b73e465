/*
 * Gson models of the product list: the envelope, and each product with its stock, pictures, store
 * and optional category.
 */
package com.course.fleura.data.model.remote

import com.google.gson.annotations.SerializedName

data class StoreProductResponse(
    @SerializedName("data") val data: List<StoreProduct>,
    @SerializedName("message") val message: String
)

/**
 * name, description and category may be null in the JSON, and price arrives as text, not as a
 * number.
 */
data class StoreProduct(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("price") val price: String,
    @SerializedName("stock") val stock: Int,
    @SerializedName("category") val category: CartItemCategory?,
    @SerializedName("picture") val picture: List<PictureCartItem>,
    @SerializedName("store") val store: CartStore
)
