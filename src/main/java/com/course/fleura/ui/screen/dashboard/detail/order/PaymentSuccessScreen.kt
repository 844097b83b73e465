/*
 * Shows a full-screen confirmation with the order ID, and sends system back presses to the
 * caller's upPress instead of the default back navigation.
 */
package com.course.fleura.ui.screen.dashboard.detail.order

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun PaymentSuccessScreen(
    orderId: String,
    upPress: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Because back goes through upPress, the caller decides where the user lands after payment.
    BackHandler(onBack = upPress)
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Red),
        contentAlignment = Alignment.Center
    ) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = "Payment Success!")
            // orderId is shown as given, with no formatting.
            Text(text = "Order ID: $orderId")
        }
    }
}
