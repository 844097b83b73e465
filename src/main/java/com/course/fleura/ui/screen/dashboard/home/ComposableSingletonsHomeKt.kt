/*
 * Holds fixed composable lambdas for the home screen: vertical spacers of set heights, a section
 * heading, an offers carousel and a black notification icon. The lambdas with a LazyItemScope
 * receiver fit as item content in a lazy list, while the plain ones fit receiver-less slots such
 * as top bar actions.
 */
package com.course.fleura.ui.screen.dashboard.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.course.fleura.R
import com.course.fleura.ui.components.FakeCategory

// Shared composable lambdas used by the home screen's lazy list and top bar.
internal object ComposableSingletonsHomeKt {
    /**
     * Each lambda is built once, so every caller reads the same instance.
     */
    val topSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(12.dp))
    }

    val searchBarSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(14.dp))
    }

    val offersSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
    }

    val offersTitle: @Composable LazyItemScope.() -> Unit = {
        SectionText(text = "Explore Offers!")
    }

    val offersTitleSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
    }

    /**
     * Reads FakeCategory.corousels when it composes, so the carousel shows whatever that list
     * holds at that time.
     */
    val offersCorousel: @Composable LazyItemScope.() -> Unit = {
        Corousel(corousels = FakeCategory.corousels)
    }

    /**
     * This spacer and categoriesSpacer both give 12 dp, but as separate lambdas each gap can be
     * changed alone.
     */
    val categoriesTitleSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(12.dp))
    }

    val categoriesSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(12.dp))
    }

    // Bottom padding so the last items are not hidden behind the navigation bar
    val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(200.dp))
    }

    /**
     * Loads the vector from R.drawable.notification and sets a fixed black tint instead of the
     * surrounding content color.
     */
    val notificationIcon: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.notification),
            contentDescription = "Notification",
            tint = Color.Black
        )
    }

    /**
     * Draws nothing, for slots that require a composable but should stay blank.
     */
    val emptyNavigationIcon: @Composable () -> Unit = {}
}
