/*
 * Immutable value grouping a store's id, name, openHours text and image Int.
 */
package com.course.fleura.ui.components

data class Store(
    val id: Long,
    val name: String,
    val openHours: String,
    val image: Int
)
