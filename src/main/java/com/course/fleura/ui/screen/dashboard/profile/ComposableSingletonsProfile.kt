/*
 * Provides ready-made composable lambdas for the profile screen: a top bar item for a lazy list,
 * icons and Cancel/Confirm labels for the logout and delete dialogs, and a full-screen loading
 * overlay. Each one is stored in a val, so callers pass the same lambda instance every time
 * instead of building a new one. The receiver types decide where each lambda can go: LazyItemScope
 * for a lazy-list item and RowScope for a button's content slot.
 */
package com.course.fleura.ui.screen.dashboard.profile

import android.graphics.drawable.ColorDrawable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindowProvider
import com.course.fleura.R
import com.course.fleura.ui.components.CustomTopAppBar
import com.course.fleura.ui.theme.primaryLight

internal object ComposableSingletonsProfile {

    /**
     * The LazyItemScope receiver means this can only be passed where a lazy list item's content is
     * expected.
     */
    internal val topBarItem: @Composable LazyItemScope.() -> Unit = {
        CustomTopAppBar(title = "Profile")
    }

    /**
     * Color.Unspecified leaves the drawable's own colours untinted, and a null content description
     * gives screen readers no label.
     */
    internal val logoutDialogIcon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.think), null, modifier = Modifier.height(150.dp), tint = Color.Unspecified)
    }

    /**
     * Must be hosted as a dialog's content, because the as-cast throws ClassCastException when the
     * view's parent is not a DialogWindowProvider. The clickable with no indication and an empty
     * onClick takes every tap, so nothing behind the overlay reacts while it is shown.
     */
    internal val loadingOverlay: @Composable () -> Unit = {
            val view = LocalView.current
            val parent = view.parent as DialogWindowProvider
            // Remove the dialog's dim and background so only the overlay below is visible
            SideEffect {
                parent.window.setDimAmount(0f)
                parent.window.setBackgroundDrawable(ColorDrawable(Color.Transparent.toArgb()))
            }
            val interactionSource = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.3f))
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {}
                    ),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    color = primaryLight
                )
            }
    }

    /**
     * Shows the same drawable as logoutDialogIcon, but is kept as its own lambda for the delete
     * dialog.
     */
    internal val deleteDialogIcon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.think), null, modifier = Modifier.height(150.dp), tint = Color.Unspecified)
    }

    internal val logoutCancelLabel: @Composable RowScope.() -> Unit = {
        Text("Cancel", color = primaryLight)
    }

    /**
     * The white text suits a button with a filled background, while the Cancel labels use
     * primaryLight instead.
     */
    internal val logoutConfirmLabel: @Composable RowScope.() -> Unit = {
        Text("Confirm", color = Color.White)
    }

    internal val deleteCancelLabel: @Composable RowScope.() -> Unit = {
        Text("Cancel", color = primaryLight)
    }

    internal val deleteConfirmLabel: @Composable RowScope.() -> Unit = {
        Text("Confirm", color = Color.White)
    }
}
