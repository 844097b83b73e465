/*
 * Drives MainActivity's profile tab against the shop stub, using a newly registered and signed-in
 * account. The stub rule has order 0, so the stub URLs and the session token are set before the
 * activity rule starts MainActivity. Before each test, openProfile waits for the loaded home
 * screen and then opens the profile tab. The tests cover the header, menu navigation, logout,
 * account deletion, and what happens when the server refuses both of the last two.
 */
package com.course.fleura

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.course.fleura.data.pref.SessionPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProfileFlowTest {
    @get:Rule(order = 0)
    val server = StubServerRule(signedIn = true)

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Every generated email starts with buyer-, so this is buyer- plus a random id, which is the
     * same value the stub sends back as the profile name.
     */
    private val name get() = server.email.substringBefore("@")

    @Before
    fun openProfile() {
        rule.waitForText("Explore Offers!")
        rule.onNodeWithText("Profile").performClick()
        rule.waitForText(server.email)
    }

    private fun confirm(item: String, question: String, button: String) {
        rule.onNodeWithText(item).performClick()
        rule.onNodeWithText(question).assertExists()
        rule.onNodeWithText(button).performClick()
    }

    @Test
    fun headerShowsTheServerProfile() {
        rule.onNodeWithText(name).assertExists()
        // The check looks only for a lone B, and the generated name always begins with b.
        rule.onNodeWithText("B").assertExists()
    }

    @Test
    fun menuOpensAddressAndChangePassword() {
        rule.onNodeWithText("Delete Account").assertExists()
        rule.onNodeWithText("Address").performClick()
        rule.onNodeWithText("Please enter your address:").assertExists()
        // The back press runs on the main thread and takes the test from the address form back to
        // the menu.
        rule.activity.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.onNodeWithText("Change Password").performClick()
        rule.onNodeWithText("Create New Password").assertExists()
    }

    @Test
    fun logoutEndsTheSessionAndOpensWelcome() {
        confirm("Logout", "Are you sure you want to Logout?", "Log out")
        rule.waitForText("Welcome to Fleura")
        // Logout has to clear the token both on the device and on the stub. The stub drops the old
        // token, so a profile request made with it gets 401.
        assertNull(SessionPreference(ApplicationProvider.getApplicationContext()).token)
        assertEquals(401, server.call("GET", "user/profile").getInt("statusCode"))
    }

    @Test
    fun deleteAccountRemovesItOnTheServer() {
        confirm("Delete Account", "Are you sure you want to Delete your Account permanently?", "Delete")
        // Deletion is detected by the stored token becoming null. The waitForIdle inside the
        // condition lets the main looper process the reply.
        rule.waitUntil(10_000) {
            rule.waitForIdle()
            SessionPreference(ApplicationProvider.getApplicationContext()).token == null
        }
        rule.waitForText("Welcome to Fleura")
        val login = StubServerRule.request(
            "POST", "auth/login", """{"email":"${server.email}","password":"${StubServerRule.PASSWORD}"}"""
        )
        // The stub removed the account, so a login with its email gets the same 401 message as a
        // wrong password.
        assertEquals("Invalid email or password", login.getString("message"))
    }

    @Test
    fun refusedLogoutAndDeleteShowTheErrorAndStay() {
        // Logging out directly on the stub invalidates the token the app still holds, so the app's
        // own delete and logout both receive 401 Unauthorized.
        server.call("POST", "auth/logout", "{}")
        confirm("Delete Account", "Are you sure you want to Delete your Account permanently?", "Delete")
        rule.waitUntil(10_000) {
            rule.waitForIdle()
            ShadowToast.getTextOfLatestToast().orEmpty().contains("Unauthorized")
        }
        confirm("Logout", "Are you sure you want to Logout?", "Log out")
        // Two toasts show that both refusals were reported, and the email still being on screen
        // shows the profile did not close.
        rule.waitUntil(10_000) { rule.waitForIdle(); ShadowToast.shownToastCount() == 2 }
        assertEquals(true, ShadowToast.getTextOfLatestToast().contains("Unauthorized"))
        rule.onNodeWithText(server.email).assertExists()
    }
}
