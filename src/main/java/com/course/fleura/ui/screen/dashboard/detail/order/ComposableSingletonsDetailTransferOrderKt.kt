/*
 * Holds composable lambdas created once as object properties, so screens can pass the same
 * instances into content slots instead of building new lambdas. The two text labels take a
 * RowScope receiver and fit row-scoped slots. The last lambda takes a LazyItemScope receiver for
 * use inside a lazy list item block.
 */
package com.course.fleura.ui.screen.dashboard.detail.order

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.course.fleura.R
import com.course.fleura.ui.theme.primaryLight

object ComposableSingletonsDetailTransferOrderKt {
    /**
     * A height of 150.dp sets the image size, and Color.Unspecified keeps the drawable's own
     * colors instead of tinting them.
     */
    internal val thinkIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.think),
            contentDescription = null,
            modifier = Modifier.height(150.dp),
            tint = Color.Unspecified
        )
    }

    internal val tidakLabel: @Composable RowScope.() -> Unit = { Text("Tidak", color = primaryLight) }

    internal val confirmCancelLabel: @Composable RowScope.() -> Unit = {
        Text("Ya, Batalkan", color = Color.White)
    }

    // Lambda berbasis LazyItemScope untuk item{...}
    internal val cancelledStatusItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
        CancelledStatusSection()
    }
}
