/*
 * Compose effect cleanup that shuts down the order view model's web socket.
 */
package com.course.fleura.ui.screen.dashboard.detail.order

import androidx.compose.runtime.DisposableEffectResult
import com.course.fleura.ui.screen.dashboard.order.OrderViewModel

class DetailTransferOrderDisposable(
    private val orderViewModel: OrderViewModel
): DisposableEffectResult {
    /**
     * Compose calls this once, when the owning effect leaves composition or its keys change.
     */
    override fun dispose() {
        orderViewModel.stopWebSocketConnection()
    }

}
