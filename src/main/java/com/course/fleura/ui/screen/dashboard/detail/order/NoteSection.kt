/*
 * Provides the white title-over-text block that the order pages share. NoteSection fills that
 * block with a fixed note in base300.
 */
package com.course.fleura.ui.screen.dashboard.detail.order

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.course.fleura.ui.theme.base300

@Composable
fun NoteSection(
    modifier: Modifier = Modifier,
) {
    OrderInfoSection(
        title = "Note",
        text = "Flowers are arranged fresh after you order. Choose pick-up time and payment at checkout.",
        textColor = base300,
        modifier = modifier,
    )
}

/**
 * A white block with a bold title over one line of text, as the order pages show them.
 */
@Composable
internal fun OrderInfoSection(
    title: String,
    text: String,
    textColor: Color,
    modifier: Modifier = Modifier,
) {
    // Padding comes after background, so the white also covers the 20dp side and 10dp top and
    // bottom insets.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 20.dp, vertical = 10.dp),
    ) {
        Text(
            text = title,
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.height(4.dp))
        // textColor applies only to this body text; the title is always black, 16sp and bold.
        Text(
            text = text,
            color = textColor,
            fontSize = 14.sp,
        )
    }
}
