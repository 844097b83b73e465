/*
 * Gson builds this envelope from the cart list reply: the cart entries in data, plus message,
 * status code and timestamp.
 */
package com.course.fleura.data.model.remote

import com.google.gson.annotations.SerializedName

data class CartListResponse(
    @SerializedName("data") val data: List<DataCartItem>,
    @SerializedName("message") val message: String,
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("timestamp") val timestamp: String
)
