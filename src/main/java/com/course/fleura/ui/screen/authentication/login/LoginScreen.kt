/*
 * Login form: email and password fields, a forgot-password link, the Login button and a link to
 * register, all reading and writing LoginScreenViewModel. Login calls the model's login, and the
 * result arrives on loginState. ResultEffect is given that state and resetLoginState, and on
 * success it picks the next route from the returned user's address list. The links to new_password
 * and register pass popUpBack false, while a successful login passes true.
 */
package com.course.fleura.ui.screen.authentication.login

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Email
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.course.fleura.ui.common.ResultResponse
import com.course.fleura.ui.common.ResultEffect
import com.course.fleura.ui.components.CustomButton
import com.course.fleura.ui.components.CustomTextField
import com.course.fleura.ui.components.CustomTopAppBar
import com.course.fleura.ui.screen.navigation.FleuraSurface
import com.course.fleura.ui.theme.primaryLight

/**
 * Login: on success an account without an address goes on to the address form, others home.
 */
@Composable
fun LoginScreen(
    loginViewModel: LoginScreenViewModel,
    navigateToRoute: (route: String, popUpBack: Boolean) -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Collected only while the lifecycle is at least STARTED. Each new state recomposes the
    // screen.
    val loginState by loginViewModel.loginState.collectAsStateWithLifecycle()
    // While loading, the button is disabled and is told to show loading.
    val isLoading = loginState is ResultResponse.Loading

    // The route is chosen from the returned data. A user whose addresses list is empty goes to
    // "address"; a user with one or more addresses goes to "home". Both cases pass popUpBack true.
    ResultEffect(loginState, loginViewModel::resetLoginState) {
        navigateToRoute(if (it.user.addresses.isEmpty()) "address" else "home", true)
    }

    FleuraSurface(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .padding(horizontal = 20.dp)
        ) {
            // The title is empty, so only the back button shows. horizontalPadding is 0 because
            // the Column already adds 20dp on each side.
            CustomTopAppBar(
                title = "",
                showBackButton = true,
                onBackClick = onBackClick,
                horizontalPadding = 0.dp
            )
            Text(
                text = "Welcome back! Login to continue",
                modifier = Modifier.padding(vertical = 30.dp),
                color = primaryLight,
                fontSize = 32.sp,
                fontWeight = FontWeight.ExtraBold,
                lineHeight = 44.sp
            )
            // isError is always false and errorMessage always empty, so this form never shows
            // field errors. An empty field only keeps the button disabled.
            CustomTextField(
                value = loginViewModel.emailValue,
                placeholder = "Email",
                onChange = loginViewModel::setEmail,
                isError = false,
                icon = Icons.Rounded.Email,
                errorMessage = "",
                keyboardType = KeyboardType.Email
            )
            Spacer(modifier = Modifier.height(15.dp))
            // isPassword is set on this field. ImeAction.Done marks it as the last field, but no
            // keyboard action is attached, so login only starts from the button.
            CustomTextField(
                value = loginViewModel.passwordValue,
                placeholder = "Password",
                onChange = loginViewModel::setPassword,
                isError = false,
                icon = Icons.Rounded.Lock,
                errorMessage = "",
                isPassword = true,
                imeAction = ImeAction.Done
            )
            // align(Alignment.End) pushes the link to the right edge of the Column. Tapping it
            // opens new_password and keeps this screen on the back stack.
            Text(
                text = "Forgot password?",
                modifier = Modifier
                    .align(Alignment.End)
                    .clickable { navigateToRoute("new_password", false) },
                color = primaryLight,
                fontWeight = FontWeight.Bold
            )
            // Both fields must be non-empty and no request may be in flight. This way a second tap
            // during loading cannot start another login.
            CustomButton(
                text = "Login",
                onClick = loginViewModel::login,
                modifier = Modifier.padding(top = 30.dp),
                enabled = loginViewModel.emailValue.isNotEmpty() &&
                    loginViewModel.passwordValue.isNotEmpty() && !isLoading,
                isLoading = isLoading
            )
            // The two Texts sit side by side with no spacer. The row is centred horizontally under
            // the button.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 24.dp)
            ) {
                Text(text = "Don't have an account?", color = Color.Black)
                // The leading space in " Register" is what separates it from the question before
                // it.
                Text(
                    text = " Register",
                    modifier = Modifier.clickable { navigateToRoute("register", false) },
                    color = primaryLight,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
