/*
 * One order line, written by Gson as a quantity and productId pair.
 */
package com.course.fleura.data.model.remote

import com.google.gson.annotations.SerializedName

data class CartOrderItems(
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("productId") val productId: String
)
