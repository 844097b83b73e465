/*
 * Holds one lambda, created once, that puts an 8.dp gap above NoteSection so a lazy list item
 * block can reuse it.
 */
package com.course.fleura.ui.screen.dashboard.detail.order

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsFlowerDetailKt {
    internal val noteItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
        NoteSection()
    }
}
