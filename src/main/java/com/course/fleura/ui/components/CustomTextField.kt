/*
 * Provides two single-line text inputs for Compose screens, both controlled by the caller: they
 * show the `value` passed in and report edits through `onChange`. In each, a placeholder `Text`
 * sits behind a `BasicTextField` inside a bordered `Box`, and it is drawn only while the value is
 * empty. The border turns `errorLight` when `isError` is set, and an error line or a 16 dp spacer
 * follows below. `CustomTextField` is the pill-shaped variant and adds password masking with an
 * eye toggle; `CustomTextInput` is a plainer rounded-rectangle variant with padding set by the
 * caller. The two share the newline filter, the text style and the cursor colour.
 */
package com.course.fleura.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.course.fleura.R
import com.course.fleura.ui.theme.base40
import com.course.fleura.ui.theme.base60
import com.course.fleura.ui.theme.base80
import com.course.fleura.ui.theme.errorLight
import com.course.fleura.ui.theme.primaryLight

/**
 * Pill-shaped field whose text is owned by the caller, who must pass back each value sent to
 * `onChange` for typing to appear. `icon` is accepted but not read in this body. With `isPassword`
 * true, the field masks its text and shows a tappable eye icon that switches masking off and on.
 */
@Composable
fun CustomTextField(
    modifier: Modifier = Modifier,
    value: String,
    placeholder: String,
    onChange: (String) -> Unit,
    isError: Boolean,
    icon: ImageVector? = null,
    errorMessage: String,
    isPassword: Boolean = false,
    imeAction: ImeAction = ImeAction.Next,
    keyboardType: KeyboardType = KeyboardType.Text,
    borderWidth: Dp = 1.dp,
) {
    // Password visibility is kept per field instance and saved through `rememberSaveable`, so it
    // survives configuration changes such as rotation; it starts as masked.
    var showPassword by rememberSaveable { mutableStateOf(false) }

    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        // The 50 dp corner radius is at least half the 65 dp height, so the border is drawn as a
        // full pill.
        Box(
            modifier = Modifier
                .height(65.dp)
                .fillMaxWidth()
                .border(
                    borderWidth,
                    if (isError) errorLight else base40,
                    RoundedCornerShape(50.dp),
                ),
            contentAlignment = Alignment.CenterStart,
        ) {
            // Drawn before the text field so it sits underneath it in the `Box`. Its 35 dp start
            // padding roughly lines up with the typed text, which starts at 16 dp field padding
            // plus 20 dp decoration padding, 36 dp in total.
            if (value.isEmpty()) {
                Text(
                    text = placeholder,
                    modifier = Modifier.padding(start = 35.dp),
                    color = base80,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.ExtraBold,
                )
            }

            // Any edit whose result holds a newline is dropped as a whole. For example, pasting
            // "ab\ncd" sends nothing to `onChange`, so the field keeps showing the previous
            // `value`.
            BasicTextField(
                value = value,
                onValueChange = { newValue ->
                    if (!newValue.contains("\n")) {
                        onChange(newValue)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp),
                textStyle =
                    LocalTextStyle.current.copy(
                        color = Color.Black,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start,
                    ),
                keyboardOptions =
                    KeyboardOptions(
                        keyboardType = keyboardType,
                        imeAction = imeAction,
                    ),
                singleLine = true,
                visualTransformation =
                    if (isPassword && !showPassword) {
                        // Masking applies only when `isPassword` is true and the toggle is off; in
                        // every other case the text is shown as typed.
                        PasswordVisualTransformation()
                    } else {
                        VisualTransformation.None
                    },
                cursorBrush = SolidColor(primaryLight),
                decorationBox = { innerTextField ->
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(start = 20.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // `weight(1f)` lets the text area take all the width left after the 60 dp
                        // toggle box. Without the toggle, it fills the whole row.
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // The decoration box must call `innerTextField` exactly once, or the
                            // editable text is not drawn.
                            innerTextField()
                        }
                        if (isPassword) {
                            // Remembered inside the `isPassword` branch, so it exists only for
                            // password fields; it is passed in explicitly so the click can run
                            // with `indication = null`, which shows no ripple.
                            val interactionSource = remember { MutableInteractionSource() }
                            // The 60 dp hit area is larger than the 24 dp icon, so the toggle is
                            // easier to tap. Tapping flips `showPassword`, which recomposes the
                            // field with the other visual transformation.
                            Box(
                                modifier =
                                    Modifier
                                        .size(60.dp)
                                        .clickable(
                                            interactionSource = interactionSource,
                                            indication = null,
                                            onClick = {
                                                showPassword = !showPassword
                                            },
                                        ),
                                contentAlignment = Alignment.Center,
                            ) {
                                Icon(
                                    painter = painterResource(
                                        if (showPassword) R.drawable.eye_open else R.drawable.eye_close
                                    ),
                                    contentDescription =
                                        if (showPassword) {
                                            "Show Password"
                                        } else {
                                            "Hide Password"
                                        },
                                    modifier = Modifier.size(24.dp),
                                    tint = base40,
                                )
                            }
                        }
                    }
                },
            )
        }
        // With no error, a fixed 16 dp spacer keeps a gap below the box in place of the message,
        // so fields stacked in a column keep their spacing.
        if (isError) {
            Text(
                text = errorMessage,
                modifier = Modifier.fillMaxWidth().padding(
                    horizontal = 20.dp,
                ),
                color = errorLight,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.labelSmall,
            )
        } else {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * A lighter controlled field with no password support. `isError` and `errorMessage` have defaults,
 * so callers that don't validate can leave them out.
 */
@Composable
fun CustomTextInput(
    value: String,
    placeholder: String,
    onChange: (String) -> Unit,
    isError: Boolean = false,
    errorMessage: String = "",
    imeAction: ImeAction = ImeAction.Next,
    keyboardType: KeyboardType = KeyboardType.Text,
    borderWidth: Dp = 1.dp,
    horizontalPadding: Dp = 20.dp, // Parametrized padding
    modifier: Modifier = Modifier
) {
    // `horizontalPadding` insets the whole column, border and error line included, while
    // `modifier` is applied before that padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding)
    ) {
        // The 50 dp height with a 10 dp corner radius gives a rounded rectangle instead of a pill;
        // the idle border uses `base60` here instead of `base40`.
        Box(
            modifier = Modifier
                .height(50.dp)
                .fillMaxWidth()
                .border(
                    borderWidth,
                    if (isError) errorLight else base60,
                    RoundedCornerShape(10.dp),
                ),
            contentAlignment = Alignment.CenterStart,
        ) {
            // Both the placeholder and the field use a 16 dp start inset, and there is no
            // decoration box here, so the placeholder sits where the first typed character will
            // appear.
            if (value.isEmpty()) {
                Text(
                    text = placeholder,
                    modifier = Modifier.padding(start = 16.dp),
                    color = base80,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal
                )
            }

            // Same rule as the other field: an edit that would add a newline is rejected whole.
            // Because no `visualTransformation` is passed, the text is always shown as typed.
            BasicTextField(
                value = value,
                onValueChange = { newValue ->
                    if (!newValue.contains("\n")) {
                        onChange(newValue)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp),
                textStyle =
                    LocalTextStyle.current.copy(
                        color = Color.Black,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start,
                    ),
                keyboardOptions =
                    KeyboardOptions(
                        keyboardType = keyboardType,
                        imeAction = imeAction,
                    ),
                singleLine = true,
                cursorBrush = SolidColor(primaryLight),
            )
        }
        // The error text is inset a further 20 dp inside the column's own `horizontalPadding`.
        if (isError) {
            Text(
                text = errorMessage,
                modifier = Modifier.fillMaxWidth().padding(
                    horizontal = 20.dp,
                ),
                color = errorLight,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.labelSmall,
            )
        } else {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
