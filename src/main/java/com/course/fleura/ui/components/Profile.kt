/*
 * Holds a profile's name, contact details, address lines, image and points.
 */
package com.course.fleura.ui.components

data class Profile(
    val name: String,
    val email: String,
    val image: Int,
    val phone: String,
    val address: List<String>,
    val points: Long
)
