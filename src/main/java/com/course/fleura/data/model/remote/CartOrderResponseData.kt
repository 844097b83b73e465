/*
 * Gson model of a created order: its id, status text and total.
 */
package com.course.fleura.data.model.remote

import com.google.gson.annotations.SerializedName

data class CartOrderResponseData(
    @SerializedName("id") val id: String,
    @SerializedName("status") val status: String,
    @SerializedName("total") val total: Int
)
