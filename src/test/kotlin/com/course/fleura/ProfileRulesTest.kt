/*
 * Checks, without MainActivity or a stored session, that the Profile screen shows a dialog with an
 * indeterminate progress bar while a logout request is still waiting on the network.
 */
package com.course.fleura

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.course.fleura.di.Injection
import com.course.fleura.ui.screen.dashboard.profile.Profile
import com.course.fleura.ui.screen.dashboard.profile.ProfileViewModel
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class ProfileRulesTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun loadingOverlayShowsWhileLogoutRuns() {
        // A server that takes the connection and never replies keeps the logout loading.
        ServerSocket(0, 50, InetAddress.getLoopbackAddress()).use { silent ->
            System.setProperty("fleura.base_url", "http://127.0.0.1:${silent.localPort}/")
            // The base URL points at a loopback socket that listens but never replies. It is set
            // before the repository is obtained, and the socket closes when use ends.
            val viewModel =
                ProfileViewModel(Injection.get(ApplicationProvider.getApplicationContext()).userRepository)
            // The other callbacks are empty lambdas, so the test observes only what the view model
            // puts on screen.
            rule.setContent { Profile(Modifier, {}, { _, _ -> }, viewModel) }
            rule.onNodeWithText("Logout").performClick()
            rule.onNodeWithText("Log out").performClick()
            // Both assertions run while the request is still pending, and the silent socket keeps
            // it pending.
            rule.onNode(isDialog()).assertExists()
            rule.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertExists()
        }
    }
}
