/*
 * Body sent when ordering from the cart. Gson writes each property under its annotated key, mixing
 * snake_case and camelCase names.
 */
package com.course.fleura.data.model.remote

import com.google.gson.annotations.SerializedName

/**
 * Dates and methods are plain strings, and nothing here checks their format.
 */
data class CartOrderRequest(
    @SerializedName("note") val note: String,
    @SerializedName("taken_date") val takenDate: String,
    @SerializedName("taken_method") val takenMethod: String,
    @SerializedName("items") val items: List<CartOrderItems>,
    @SerializedName("payment_method") val paymentMethod: String,
    @SerializedName("addressId") val addressId: String
)
