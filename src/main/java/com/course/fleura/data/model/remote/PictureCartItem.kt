/*
 * Gson model of one product picture: its id and image URL.
 */
package com.course.fleura.data.model.remote

import com.google.gson.annotations.SerializedName

data class PictureCartItem(
    @SerializedName("id") val id: String,
    @SerializedName("url") val url: String
)
