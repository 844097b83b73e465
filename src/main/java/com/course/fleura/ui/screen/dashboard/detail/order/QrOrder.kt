/*
 * Payment screen for a created order. It shows a fixed QRIS image, the order id and, while
 * orderState still holds the checkout's Success, the order's total, then waits. Entering the
 * screen opens the payment socket for orderId. Reported statuses arrive through
 * CartViewModel.paymentStatus, and a "paid" status calls onPaid.
 */
package com.course.fleura.ui.screen.dashboard.detail.order

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.course.fleura.R
import com.course.fleura.ui.common.ResultResponse
import com.course.fleura.ui.components.CustomTopAppBar
import com.course.fleura.ui.screen.dashboard.cart.CartViewModel
import com.course.fleura.ui.screen.navigation.FleuraSurface
import com.course.fleura.ui.theme.base300
import com.course.fleura.ui.theme.primaryLight

/**
 * Waits for the order's payment on its socket; leaving stops the socket and resets the order.
 */
@Composable
fun QrOrder(
    orderId: String,
    cartViewModel: CartViewModel,
    onPaid: (orderId: String) -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val orderState by cartViewModel.orderState.collectAsStateWithLifecycle()
    val paymentStatus by cartViewModel.paymentStatus.collectAsStateWithLifecycle()
    // Null once orderState is no longer a Success, and the total line is then left out.
    val total = (orderState as? ResultResponse.Success)?.data?.data?.total

    // Keyed on orderId, so the socket opens on entry and again if the id changes. The handler
    // returned by QrOrderDisposable runs before each reopen and when the screen leaves
    // composition.
    DisposableEffect(orderId) {
        cartViewModel.startWebSocketConnection(orderId)
        QrOrderDisposable(cartViewModel)
    }
    // Reruns on each new status. Only the exact, case-sensitive "paid" moves on; any other status
    // keeps the screen waiting.
    LaunchedEffect(paymentStatus) {
        if (paymentStatus == "paid") onPaid(orderId)
    }

    FleuraSurface(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize().statusBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Back only calls onBackClick; the socket is left to the dispose handler above.
            CustomTopAppBar(title = "Payment", showBackButton = true, onBackClick = onBackClick)
            Text(
                text = "Scan to pay with QRIS",
                modifier = Modifier.padding(top = 20.dp),
                color = Color.Black,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            // The same bundled image is shown for every order; nothing here draws a code for a
            // particular order or amount.
            Image(
                painter = painterResource(R.drawable.img_qris),
                contentDescription = "QRIS code",
                modifier = Modifier.padding(20.dp).size(250.dp)
            )
            if (total != null) {
                Text(
                    text = "Total: Rp $total",
                    color = primaryLight,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Text(text = "Order ID: $orderId", color = base300)
            Text(
                text = "Waiting for payment...",
                modifier = Modifier.padding(top = 10.dp),
                color = base300
            )
        }
    }
}
