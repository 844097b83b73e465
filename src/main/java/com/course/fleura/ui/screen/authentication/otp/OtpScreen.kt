/*
 * Four-box OTP entry. The digits live in a remembered state list of nullable Ints, one per box,
 * and each box has its own FocusRequester for moving the cursor. Verify joins the digits into one
 * string and sends it, with the email, to RegisterScreenViewModel.verifyOtp. ResultEffect watches
 * otpState with resetOtpState and, on success, goes to login with popUpBack true. The model is
 * obtained here through RegisterViewModelFactory rather than passed in.
 */
package com.course.fleura.ui.screen.authentication.otp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.course.fleura.data.resource.Resource
import com.course.fleura.di.factory.RegisterViewModelFactory
import com.course.fleura.ui.common.ResultResponse
import com.course.fleura.ui.common.ResultEffect
import com.course.fleura.ui.components.CustomButton
import com.course.fleura.ui.components.OtpInputField
import com.course.fleura.ui.screen.authentication.register.RegisterScreenViewModel
import com.course.fleura.ui.screen.navigation.FleuraSurface
import com.course.fleura.ui.theme.base300
import com.course.fleura.ui.theme.primaryLight

/**
 * The number of boxes. The digit list, the focus requesters and the last-box check are all sized
 * from it.
 */
private const val OTP_LENGTH = 4

/**
 * Checks the code mailed to the newly registered email: one digit a box, focus moves on after a
 * digit and back on delete in an empty box.
 */
@Composable
fun OtpScreen(
    email: String,
    navigateToRoute: (route: String, popUpBack: Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // viewModel() returns the instance stored in the current ViewModelStoreOwner. This is the same
    // object the register screen uses only if both screens share that owner.
    val registerViewModel: RegisterScreenViewModel = viewModel(
        factory = RegisterViewModelFactory.getInstance(Resource.appContext)
    )
    val otpState by registerViewModel.otpState.collectAsStateWithLifecycle()
    val isLoading = otpState is ResultResponse.Loading
    // null marks an empty box. remember keeps the digits across recompositions, but they are lost
    // when the screen leaves composition.
    val digits = remember { mutableStateListOf<Int?>().apply { repeat(OTP_LENGTH) { add(null) } } }
    // One requester per box, created once and kept for the screen's lifetime.
    val focusRequesters = remember { List(OTP_LENGTH) { FocusRequester() } }

    ResultEffect(otpState, registerViewModel::resetOtpState) { navigateToRoute("login", true) }

    FleuraSurface(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .padding(20.dp)
        ) {
            Text(
                text = "Verify your email",
                modifier = Modifier.padding(top = 40.dp),
                color = primaryLight,
                fontSize = 32.sp,
                fontWeight = FontWeight.ExtraBold
            )
            Text(
                text = "Enter the code we sent to $email",
                modifier = Modifier.padding(top = 10.dp),
                color = base300,
                fontSize = 16.sp
            )
            Row(
                modifier = Modifier.padding(vertical = 30.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Iterating by index lets each box's callbacks capture their own position.
                digits.forEachIndexed { index, number ->
                    OtpInputField(
                        number = number,
                        focusRequester = focusRequesters[index],
                        onFocusChanged = {},
                        onNumberChanged = { value ->
                            digits[index] = value
                            if (value != null && index < OTP_LENGTH - 1) {
                                // Focus only moves forward after a digit is set, and never from
                                // the last box. A digit typed in index 1 moves focus to index 2;
                                // one typed in index 3 leaves focus where it is. Clearing a box
                                // (null) does not move focus.
                                focusRequesters[index + 1].requestFocus()
                            }
                        },
                        onKeyboardBack = {
                            if (index > 0) focusRequesters[index - 1].requestFocus()
                        }
                    )
                }
            }
            // The digits 1, 0, 4, 7 join into "1047". Verify is enabled only when all four boxes
            // are non-null and no request is loading.
            CustomButton(
                text = "Verify",
                onClick = { registerViewModel.verifyOtp(email, digits.joinToString("")) },
                enabled = digits.all { it != null } && !isLoading,
                isLoading = isLoading
            )
        }
    }
}
