/*
 * Pairs an Int rating with a description text; equality compares both fields.
 */
package com.course.fleura.ui.components

data class UserRating(
    val rating: Int,
    val description: String
)
