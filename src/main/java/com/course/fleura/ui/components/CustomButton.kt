/*
 * Material3 pill button in a filled or outlined style; its content is a spinner while loading, or
 * else an optional icon followed by text. When disabled, a filled button turns base40, an outlined
 * one keeps its white fill with a base40 border, and the content color becomes base300.
 * ButtonContent only draws; all state comes in from CustomButton.
 */
package com.course.fleura.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.course.fleura.ui.theme.base300
import com.course.fleura.ui.theme.base40
import com.course.fleura.ui.theme.primaryLight

/**
 * Full-width pill button, 50dp high. The caller's modifier comes first in the chain: in Compose
 * the outermost size modifier wins, so a caller's height (e.g. 55dp) overrides the 50dp default,
 * and a caller's padding stays outside the button instead of eating into its 50dp.
 */
@Composable
fun CustomButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    outlined: Boolean = false,
    textColor: Color = if (outlined) Color.Black else Color.White,
    borderColor: Color = primaryLight,
    borderWidth: Dp = 1.dp,
    fontSize: TextUnit = 16.sp,
    fontWeight: FontWeight = FontWeight.SemiBold,
    painter: Painter? = null,
) {
    val buttonModifier = modifier
        .fillMaxWidth()
        .height(50.dp)
    // A disabled button keeps readable dark text and a faint border.
    val contentColor = if (enabled) textColor else base300
    // The 50 here is a percent of the shorter side, so a 50dp-high button gets fully round 25dp
    // ends.
    val shape = RoundedCornerShape(50)

    Button(
        onClick = onClick,
        modifier = buttonModifier,
        enabled = enabled,
        shape = shape,
        colors = if (outlined) {
            // Outlined buttons stay white whether enabled or not, so only the border and the
            // content show the disabled state.
            ButtonDefaults.outlinedButtonColors(
                containerColor = Color.White,
                disabledContainerColor = Color.White,
            )
        } else {
            // Filled buttons switch from primaryLight to base40 when disabled.
            ButtonDefaults.buttonColors(
                containerColor = primaryLight,
                disabledContainerColor = base40,
            )
        },
        border = if (outlined) {
            // The border keeps its width when disabled; only its color fades to base40.
            BorderStroke(width = borderWidth, color = if (enabled) borderColor else base40)
        } else {
            // Filled buttons draw no border at all, whatever borderColor and borderWidth say.
            null
        },
    ) {
        // The content receives the already chosen color, so a disabled button's spinner and text
        // use base300; the icon keeps its own colors. textColor's own default comes from outlined:
        // black for outlined, white for filled.
        ButtonContent(
            text = text,
            isLoading = isLoading,
            textColor = contentColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            painter = painter,
        )
    }
}

@Composable
private fun ButtonContent(
    text: String,
    isLoading: Boolean,
    textColor: Color,
    fontSize: TextUnit,
    fontWeight: FontWeight,
    painter: Painter?,
) {
    // isLoading replaces the content but does not disable the button, so onClick still fires
    // unless enabled is also false.
    if (isLoading) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = textColor,
            strokeWidth = 2.dp,
        )
    } else {
        if (painter != null) {
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
            // The 8dp gap appears only when both icon and text are shown; an empty text gives an
            // icon-only button.
            if (text.isNotEmpty()) {
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
        if (text.isNotEmpty()) {
            Text(
                text = text,
                color = textColor,
                fontSize = fontSize,
                fontWeight = fontWeight,
            )
        }
    }
}
