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
internal object `ComposableSingletons$HomeKt` {
    /**
     * Setters are private and nothing in this object reassigns them, so every caller reads the
     * same lambda instance and none can swap it.
     */
    var `lambda$-144120168`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(12.dp))
    }
        private set

    var `lambda$-1752950698`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(14.dp))
    }
        private set

    var `lambda$933186068`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
    }
        private set

    var `lambda$128770803`: @Composable LazyItemScope.() -> Unit = {
        SectionText(text = "Explore Offers!")
    }
        private set

    var `lambda$-675644462`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
    }
        private set

    /**
     * Always shows FakeCategory.corousels, whatever data the rest of the screen holds.
     */
    var `lambda$-1480059727`: @Composable LazyItemScope.() -> Unit = {
        Corousel(corousels = FakeCategory.corousels)
    }
        private set

    var `lambda$2010492304`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(12.dp))
    }
        private set

    var `lambda$-1224272907`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(12.dp))
    }
        private set

    // Bottom padding so the last items are not hidden behind the navigation bar
    var `lambda$1461863859`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(200.dp))
    }
        private set

    /**
     * Color.Black replaces the icon's default content-color tint; the content description is what
     * screen readers announce.
     */
    var `lambda$181992023`: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.notification),
            contentDescription = "Notification",
            tint = Color.Black
        )
    }
        private set

    /**
     * Renders nothing. It fits a composable slot that must be filled but should stay empty.
     */
    var `lambda$-1478477326`: @Composable () -> Unit = {}
        private set
}
