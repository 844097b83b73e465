/*
 * Fixed 56dp top bar laid out as one row: a leading slot, a title that takes the remaining width,
 * and a trailing action slot.
 */
package com.course.fleura.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Plain white 56dp bar. When showBackButton is true the back arrow replaces navigationIcon.
 */
@Composable
fun CustomTopAppBar(
    title: String,
    modifier: Modifier = Modifier,
    showBackButton: Boolean = false,
    onBackClick: () -> Unit = {},
    horizontalPadding: Dp = 20.dp,
    navigationIcon: @Composable () -> Unit = {},
    action: @Composable () -> Unit = {},
) {
    // Background comes before padding, so the white reaches the row's edges while the content sits
    // horizontalPadding in.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(Color.White)
            .padding(horizontal = horizontalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When the back arrow is shown, onBackClick is its only handler and navigationIcon is not
        // drawn; otherwise the slot may be empty, which leaves the title at the start.
        if (showBackButton) {
            IconButton(onClick = onBackClick) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "Back",
                    tint = Color.Black,
                )
            }
        } else {
            navigationIcon()
        }
        // weight(1f) leaves the action its natural width at the end; a long title is cut to one
        // line with an ellipsis instead of pushing the action off.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = Color.Black,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        action()
    }
}
