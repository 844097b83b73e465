/*
 * Pairs a payment method's display title with an icon Int.
 */
package com.course.fleura.ui.components

data class PaymentMethod(val title: String, val icon: Int)
