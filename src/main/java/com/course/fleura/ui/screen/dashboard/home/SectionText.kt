/*
 * Draws a section heading that is bold, black and 18.sp by default. Callers such as the profile
 * menus override the color, size and weight.
 */
package com.course.fleura.ui.screen.dashboard.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun SectionText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Black,
    fontSize: TextUnit = 18.sp,
    fontWeight: FontWeight = FontWeight.Bold,
) {
    // The caller's modifier comes first, then fillMaxWidth and 20.dp side padding, so every
    // heading keeps the same inset as the profile rows.
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
    )
}
