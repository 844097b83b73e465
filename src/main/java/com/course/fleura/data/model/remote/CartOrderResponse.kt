/*
 * Gson reads the reply to an order request into this envelope, with the order details in a nested
 * data object.
 */
package com.course.fleura.data.model.remote

import com.google.gson.annotations.SerializedName

data class CartOrderResponse(
    @SerializedName("data") val data: CartOrderResponseData,
    @SerializedName("message") val message: String,
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("timestamp") val timestamp: String
)
