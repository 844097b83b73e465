/*
 * Bottom-sheet popup: a full-size transparent Box closes on a tap, while the sheet at its bottom
 * swallows taps and can slide up when first shown. The sheet stacks an optional drag handle, a
 * header row with an optional close button, the bold title, and then the caller's actions. The
 * outside tap and the close button both call onDismissRequest; the caller decides whether the
 * popup stays shown.
 */
package com.course.fleura.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.course.fleura.ui.theme.base40

/**
 * Bottom sheet drawn inside a full-size, transparent Dialog window. A tap on the empty area above
 * the sheet dismisses it; taps on the sheet itself are swallowed.
 *
 * loading = true makes the sheet slide up from the bottom the first time it is shown; with
 * loading = false it starts visible, with no animation.
 */
@Composable
fun CustomPopUpDialog(
    onDismissRequest: () -> Unit,
    title: String,
    modifier: Modifier = Modifier,
    showDragHandle: Boolean = false,
    showCenteredHeader: Boolean = false,
    showCloseButton: Boolean = false,
    loading: Boolean = false,
    header: @Composable () -> Unit = {},
    actions: @Composable () -> Unit = {},
) {
    // indication = null turns off the ripple, so a tap outside the sheet closes it with no visual
    // feedback.
    Box(
        modifier = modifier
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onDismissRequest,
            ),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The slide starts one full sheet height below its resting place, so the sheet rises from
        // just past the bottom edge.
        AnimatedVisibility(
            visibleState = remember { MutableTransitionState(!loading) }.apply {
                targetState = true
            },
            enter = slideInVertically { fullHeight -> fullHeight },
        ) {
            // Clip comes before background, so the white fill keeps the 24dp rounded top corners.
            // The empty click handler stops taps on the sheet from reaching the dismissing Box
            // behind it. Padding after navigationBarsPadding adds 20dp inside the system-bar
            // inset.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                    .background(Color.White)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {},
                    )
                    .navigationBarsPadding()
                    .padding(20.dp),
            ) {
                if (showDragHandle) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .size(width = 40.dp, height = 4.dp)
                            .clip(RoundedCornerShape(2.dp))
                            .background(base40),
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the header the width left beside the close button, so a
                    // centered header is centered in that space, not across the whole sheet as the
                    // title below is.
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = if (showCenteredHeader) {
                            Alignment.Center
                        } else {
                            Alignment.CenterStart
                        },
                    ) {
                        header()
                    }
                    if (showCloseButton) {
                        IconButton(onClick = onDismissRequest) {
                            Icon(
                                imageVector = Icons.Filled.Close,
                                contentDescription = "Close",
                            )
                        }
                    }
                }
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.Black,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = if (showCenteredHeader) TextAlign.Center else TextAlign.Start,
                )
                // The sheet has no fixed height: it wraps the handle, header, title and actions.
                Spacer(modifier = Modifier.height(20.dp))
                actions()
            }
        }
    }
}
