/*
 * Checks the register form's validation directly on RegisterScreenViewModel, and tests the
 * single-digit OtpInputField on its own under a plain compose rule. The box's value lives in a
 * state field that the test reads after each input.
 */
package com.course.fleura

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.pressKey
import androidx.test.core.app.ApplicationProvider
import com.course.fleura.di.Injection
import com.course.fleura.ui.components.OtpInputField
import com.course.fleura.ui.screen.authentication.register.RegisterScreenViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthRulesTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Lazy, so the repository is fetched only when a test first uses the view model.
     */
    private val viewModel by lazy {
        RegisterScreenViewModel(Injection.get(ApplicationProvider.getApplicationContext()).userRepository)
    }

    @Test
    fun emailErrorOnlyForMalformedAddress() {
        // Here one input gives the error, a full address clears it, and empty input shows no error
        // at all.
        viewModel.setEmail("ana@mail")
        assertEquals("Please enter a valid email", viewModel.emailError)
        viewModel.setEmail("ana@mail.com")
        assertEquals("", viewModel.emailError)
        viewModel.setEmail("")
        assertEquals("", viewModel.emailError)
    }

    @Test
    fun passwordNeedsEightCharactersAndConfirmationFollowsIt() {
        // "secret1" has 7 characters and gets the error; "secret12" has 8 and passes.
        viewModel.setPassword("secret1")
        assertEquals("Password must be at least 8 characters", viewModel.passwordError)
        viewModel.setPassword("secret12")
        assertEquals("", viewModel.passwordError)
        viewModel.setConfirmPassword("secret13")
        assertEquals("Passwords do not match", viewModel.confirmPasswordError)
        // Changing the password re-checks the earlier confirmation, so the mismatch error clears
        // without touching the confirmation.
        viewModel.setPassword("secret13")
        assertEquals("", viewModel.confirmPasswordError)
    }

    /**
     * The value is compose state, so writing it from the change callback recomposes the box.
     */
    private var number by mutableStateOf<Int?>(null)
    /**
     * This counts how many times the last callback has fired.
     */
    private var backs = 0

    private fun otpBox() = rule.apply {
        setContent {
            val focusRequester = remember { FocusRequester() }
            // The third callback is a no-op, the fourth stores the new value, and the fifth counts
            // into backs.
            OtpInputField(number, focusRequester, {}, { number = it }, { backs++ })
        }
    }.onNode(hasSetTextAction())

    @Test
    fun otpBoxTakesOneDigitOnly() {
        val box = otpBox()
        // A non-digit leaves the value null. Once the box holds 7, another digit is ignored.
        box.performTextInput("a")
        assertEquals(null, number)
        box.performTextInput("7")
        assertEquals(7, number)
        box.performTextInput("8")
        assertEquals(7, number)
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun deleteOnAnEmptyBoxGoesBack() {
        val box = otpBox()
        box.performClick()
        box.performTextInput("4")
        // The first Backspace clears the digit without firing the back callback. Only a Backspace
        // on an already empty box fires it.
        box.performKeyInput { pressKey(Key.Backspace) }
        assertEquals(null, number)
        assertEquals(0, backs)
        box.performKeyInput { pressKey(Key.Backspace) }
        assertEquals(1, backs)
    }
}
