/*
 * Compose effect cleanup that, on disposal, stops the cart view model's web socket and then resets
 * its order state.
 */
package com.course.fleura.ui.screen.dashboard.detail.order

import androidx.compose.runtime.DisposableEffectResult
import com.course.fleura.ui.screen.dashboard.cart.CartViewModel

class QrOrderDisposable(
    private val cartViewModel: CartViewModel
): DisposableEffectResult {
    override fun dispose() {
        cartViewModel.stopWebSocketConnection()
        cartViewModel.resetOrderState()
    }

}
