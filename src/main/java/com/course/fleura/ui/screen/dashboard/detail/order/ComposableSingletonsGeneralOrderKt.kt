/*
 * Keeps a single LazyItemScope lambda for a list's address heading, stored once in an object so
 * each item call gets the same instance.
 */
package com.course.fleura.ui.screen.dashboard.detail.order

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object ComposableSingletonsGeneralOrderKt {
    /**
     * The Spacer sits outside the white background, so the 8.dp gap shows whatever is behind the
     * list. Because background comes before padding, the white also fills the 20.dp side and 10.dp
     * top insets.
     */
    internal val addressItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
        Text(
            text = "Address",
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(horizontal = 20.dp)
                .padding(top = 10.dp),
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
