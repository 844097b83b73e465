/*
 * Wraps the given content in a Material Surface filled with white.
 */
package com.course.fleura.ui.screen.navigation

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The plain white surface every screen draws on.
 */
@Composable
fun FleuraSurface(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Surface(modifier = modifier, color = Color.White, content = content)
}
