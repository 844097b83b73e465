/*
 * Runs the sign-in screens end to end under Robolectric: MainActivity is launched against a stub
 * server, text fields are filled by index, and the test waits for screen texts and toasts.
 * Accounts are set up on the server through StubServerRule's helpers, and a generated email comes
 * from the server rule. Helper methods walk from the welcome screen into the register or login
 * form, so each test starts from the signed-out start destination.
 */
package com.course.fleura

import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuthFlowTest {
    /**
     * Order 0 sets up the stub server before the activity rule (order 1) launches MainActivity, so
     * the app's first requests can reach it.
     */
    @get:Rule(order = 0)
    val server = StubServerRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, so every use queries again and the indices follow whichever screen is showing at
     * that moment.
     */
    private val fields get() = rule.onAllNodes(hasSetTextAction())

    /**
     * The first "Register" is the welcome button. After the form is filled, the same text finds
     * the register screen's submit button. The fields are used by index, as email, password and
     * confirmation.
     */
    private fun openRegister(email: String) {
        rule.onNodeWithText("Register").performClick()
        fields[0].performTextInput(email)
        fields[1].performTextInput(StubServerRule.PASSWORD)
        fields[2].performTextInput(StubServerRule.PASSWORD)
        rule.onNodeWithText("Register").performClick()
    }

    /**
     * The first "Login" click opens the form and the second submits it, with email and password in
     * fields 0 and 1.
     */
    private fun login(email: String, password: String = StubServerRule.PASSWORD) {
        rule.onNodeWithText("Login").performClick()
        fields[0].performTextInput(email)
        fields[1].performTextInput(password)
        rule.onNodeWithText("Login").performClick()
    }

    @Test
    fun registerThenOtpOpensLogin() {
        openRegister(server.email)
        rule.waitForText("Enter the code we sent to ${server.email}")
        val otp = StubServerRule.stub.lastOtp(server.email)!!
        // The code plus one, kept to four digits, can never equal the real code. For example,
        // "0420" gives "0421" and "9999" wraps to "0000".
        val wrong = ((otp.toInt() + 1) % 10_000).toString().padStart(4, '0')
        wrong.forEachIndexed { index, digit -> fields[index].performTextInput("$digit") }
        rule.onNodeWithText("Verify").performClick()
        rule.waitForToast("Invalid OTP code")

        // All four boxes are emptied before the real code is typed.
        repeat(4) { fields[it].performTextClearance() }
        fields[0].performTextInput(otp.take(1))
        // Typing one digit should move focus to the next box by itself.
        fields[1].assertIsFocused()
        otp.drop(1).forEachIndexed { index, digit -> fields[index + 1].performTextInput("$digit") }
        rule.onNodeWithText("Verify").performClick()
        rule.waitForText("Welcome back! Login to continue")
    }

    @Test
    fun takenEmailShowsServerMessage() {
        // The email already exists, so registering must fail with the server's message and the
        // register form stays open.
        StubServerRule.account(server.email, withAddress = false)
        openRegister(server.email)
        rule.waitForToast("Email already registered")
        rule.onNodeWithText("Already have an account?").assertExists()
    }

    @Test
    fun loginWithoutAddressOpensAddressFormThenHome() {
        StubServerRule.account(server.email, withAddress = false)
        login(server.email)
        rule.waitForText("Please enter your address:")
        // Save is disabled while the address fields are empty and enabled once all eight are
        // filled.
        val save = rule.onNodeWithText("Save").assertIsNotEnabled()
        listOf("Ana", "0812", "Jl. Mawar 1", "Menteng", "Jakarta", "DKI", "10310", "Blue gate")
            .forEachIndexed { index, text -> fields[index].performTextInput(text) }
        save.assertIsEnabled().performClick()
        rule.waitForText("Explore Offers!")

        // The stored session token is reused to ask the server directly what address was saved.
        val token = com.course.fleura.data.pref.SessionPreference(rule.activity).token
        val address = StubServerRule.request("GET", "user/profile", token = token)
            .getJSONObject("data").getJSONArray("addresses").getJSONObject(0)
        assertEquals("Jakarta", address.getString("city"))
        assertEquals("Blue gate", address.getString("additional_detail"))
    }

    @Test
    fun loginWithAddressOpensHome() {
        StubServerRule.account(server.email, withAddress = true)
        login(server.email)
        rule.waitForText("Explore Offers!")
    }

    @Test
    fun wrongPasswordShowsServerMessage() {
        StubServerRule.account(server.email, withAddress = true)
        login(server.email, "wrong-password")
        rule.waitForToast("Invalid email or password")
        // The form stays on screen after the failed login.
        rule.onNodeWithText("Forgot password?").assertExists()
    }

    @Test
    fun newPasswordNeedsTwoEqualValuesAndGoesBack() {
        rule.onNodeWithText("Login").performClick()
        rule.onNodeWithText("Forgot password?").performClick()
        // Reset stays disabled while the two values differ and becomes enabled once they are
        // equal.
        val reset = rule.onNodeWithText("Reset Password").assertIsNotEnabled()
        fields[0].performTextInput("newpass123")
        fields[1].performTextInput("newpass124")
        reset.assertIsNotEnabled()
        fields[1].performTextClearance()
        fields[1].performTextInput("newpass123")
        reset.assertIsEnabled()
        // The back control has no text, so it is matched by its "Back" content description.
        rule.onNode(SemanticsMatcher.expectValue(SemanticsProperties.ContentDescription, listOf("Back")))
            .performClick()
        rule.onNodeWithText("Welcome back! Login to continue").assertExists()
    }

    @Test
    fun googleButtonLaunchesSignInIntent() {
        rule.onNodeWithText("Register").performClick()
        // The Google button shows only its image: no text, no description.
        rule.onNode(SemanticsMatcher("image-only button") {
            it.config.getOrNull(SemanticsProperties.Role) == Role.Button &&
                SemanticsProperties.Text !in it.config &&
                SemanticsProperties.ContentDescription !in it.config
        }).performClick()
        var started: Intent? = null
        // Polls for up to 10 seconds. waitForIdle lets pending composition and main-thread work
        // run before each check of the activity's started intents.
        rule.waitUntil(10_000) {
            rule.waitForIdle()
            started = shadowOf(rule.activity).nextStartedActivityForResult?.intent
            started != null
        }
        // The launched activity must be the Google sign-in hub activity from the Play services
        // library.
        assertEquals(
            "com.google.android.gms.auth.api.signin.internal.SignInHubActivity",
            started!!.component!!.className
        )
    }
}
