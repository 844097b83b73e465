/*
 * Wraps an injected PaymentSocket so a screen can close it through stopWebSocketConnection. The
 * ViewModel keeps no other state.
 */
package com.course.fleura.ui.screen.dashboard.order

import androidx.lifecycle.ViewModel
import com.course.fleura.data.remote.PaymentSocket

/**
 * Holds the payment socket of an order opened from the order history.
 */
class OrderViewModel(private val paymentSocket: PaymentSocket) : ViewModel() {
    fun stopWebSocketConnection() {
        paymentSocket.close()
    }
}
