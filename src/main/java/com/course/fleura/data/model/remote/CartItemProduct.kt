/*
 * Gson maps the product nested in a cart entry from JSON. Its category and pictures are held in
 * their own nested types.
 */
package com.course.fleura.data.model.remote

import com.google.gson.annotations.SerializedName

/**
 * Price arrives as a string, so any arithmetic must parse it first.
 */
data class CartItemProduct(
    @SerializedName("price") val price: String,
    @SerializedName("arrange_time") val arrangeTime: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("id") val id: String,
    @SerializedName("pre_order") val preOrder: Boolean,
    @SerializedName("stock") val stock: Int,
    @SerializedName("category") val category: CartItemCategory,
    @SerializedName("point") val point: Int,
    @SerializedName("picture") val picture: List<PictureCartItem>
)
