/*
 * Immutable value grouping a reward's id, name, imageRes, points and availability flag.
 */
package com.course.fleura.ui.components

data class RewardItem(
    val id: Long,
    val name: String,
    val imageRes: Int,
    val points: Long,
    val available: Boolean
)
