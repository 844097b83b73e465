/*
 * Gson models of the signed-in user's profile and the addresses it lists; an Address is also the
 * body sent by saveAddress.
 */
package com.course.fleura.data.model.remote

import com.google.gson.annotations.SerializedName

data class Detail(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("email") val email: String,
    @SerializedName("addresses") val addresses: List<Address>
)

/**
 * Only id has a default, so an address can be built without one for saveAddress; every other field
 * must be given.
 */
data class Address(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("street") val street: String,
    @SerializedName("sub_district") val subDistrict: String,
    @SerializedName("city") val city: String,
    @SerializedName("province") val province: String,
    @SerializedName("postal_code") val postalCode: String,
    @SerializedName("additional_detail") val additionalDetail: String
)
