/*
 * Gson model of a product's category, by id and name.
 */
package com.course.fleura.data.model.remote

import com.google.gson.annotations.SerializedName

data class CartItemCategory(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String
)
