/*
 * Shows the order status as a fixed "Cancelled" in the err color, using the shared
 * OrderInfoSection block.
 */
package com.course.fleura.ui.screen.dashboard.detail.order

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.course.fleura.ui.theme.err

@Composable
fun CancelledStatusSection(
    modifier: Modifier = Modifier,
) {
    OrderInfoSection(title = "Order Status", text = "Cancelled", textColor = err, modifier = modifier)
}
