/*
 * Shows a screen where the user types a new password twice and confirms it with a button, built
 * with Jetpack Compose. The public overload forwards to a private overload that holds two
 * remembered text states and lays out a top bar, a heading, two password fields and a reset
 * button. Typing in either field writes to its state, which recomposes the screen and recomputes
 * whether the button is enabled. Tapping empty space or pressing the button clears keyboard focus.
 */
package com.course.fleura.ui.screen.authentication.newpassword

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.course.fleura.ui.components.CustomButton
import com.course.fleura.ui.components.CustomTextField
import com.course.fleura.ui.components.CustomTopAppBar
import com.course.fleura.ui.screen.navigation.FleuraSurface
import com.course.fleura.ui.theme.base300

/**
 * Public entry point that passes the modifier and back callback through to the private overload,
 * always with an id of 0.
 */
@Composable
fun NewPasswordScreen(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit
) {
    NewPasswordScreen(
        modifier = modifier,
        onBackClick = onBackClick,
        id = 0
    )
}

/**
 * Private overload that owns the form state and layout; callers reach it only through the public
 * overload above.
 */
@Composable
private fun NewPasswordScreen(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    id: Int = 0
) {
    val focusManager = LocalFocusManager.current
    // Both strings start empty, and remember keeps them across recompositions. Each text field's
    // onChange writes back only to its own state.
    val passwordValue = remember { mutableStateOf("") }
    val confirmPasswordValue = remember { mutableStateOf("") }
    FleuraSurface(
        modifier = modifier.fillMaxSize(),
    ) {
        // The outer Box covers the whole screen and takes taps on empty space, so a tap outside
        // the fields clears focus and hides the keyboard.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .fillMaxSize()
                .clickable(indication = null,
                    interactionSource = remember {
                        // Passing a remembered interaction source together with a null indication
                        // gives the tap no ripple or highlight, and keeps the same source across
                        // recompositions.
                        MutableInteractionSource()
                    }
                ) {
                    focusManager.clearFocus()
                }
                .statusBarsPadding()
                .padding(horizontal = 20.dp)
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .background(Color.White)
            ) {
                // The title is left empty and the horizontal padding is zero because the enclosing
                // Box already adds 20dp on each side.
                CustomTopAppBar(
                    showBackButton = true,
                    onBackClick = {onBackClick()},
                    title = "",
                    horizontalPadding = 0.dp
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                ) {
                    Text(
                        color = MaterialTheme.colorScheme.primary,
                        text = "Create New Password",
                        fontWeight = FontWeight.Bold,
                        fontSize = 24.sp,
                        modifier = Modifier.padding(top = 20.dp)
                    )
                    Text(
                        text = "Enter a new password to reset the password on your account",
                        fontWeight = FontWeight.Normal,
                        fontSize = 16.sp,
                        color = base300,
                        modifier = Modifier.padding(top = 10.dp)
                    )
                    Spacer(modifier = Modifier.height(20.dp))

                    CustomTextField(
                        value = passwordValue.value,
                        placeholder = "Password",
                        onChange = { passwordValue.value = it },
                        isError = false,
                        icon = Icons.Rounded.Lock,
                        errorMessage = "",
                        isPassword = true
                    )

                    Spacer(modifier = Modifier.height(15.dp))
                    CustomTextField(
                        value = confirmPasswordValue.value,
                        placeholder = "Password",
                        onChange = { confirmPasswordValue.value = it },
                        isError = false,
                        icon = Icons.Rounded.Lock,
                        errorMessage = "",
                        isPassword = true
                    )

                }
                // Enables submit only when both fields have text and the two strings match
                // exactly. For example, "abc" and "abc" gives true, "abc" and "abd" gives false,
                // and two empty fields give false because the emptiness checks fail before the
                // equality check.
                val condition = (passwordValue.value.isNotEmpty() &&
                        confirmPasswordValue.value.isNotEmpty()) &&
                        passwordValue.value == confirmPasswordValue.value
                // The enabled flag is read on each recomposition, so it follows every keystroke.
                // The click handler only clears focus.
                CustomButton(
                    text = "Reset Password",
                    enabled = condition,
                    isLoading = false,
                    textColor = Color.Black,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    onClick = {
                        focusManager.clearFocus()
                    },
                    modifier = Modifier.padding(top = 50.dp)
                )
            }

        }
    }
}
