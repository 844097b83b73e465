/*
 * Checks which products CategoryDetail lists for a given title. It needs no signed-in account,
 * because the stub's product list requires no token. A single composition is reused: changing the
 * title state recomposes the screen. Each check waits for the product that should appear before
 * asserting that the other one is absent.
 */
package com.course.fleura

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.course.fleura.di.Injection
import com.course.fleura.ui.screen.dashboard.detail.home.CategoryDetail
import com.course.fleura.ui.screen.dashboard.home.HomeViewModel
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShopRulesTest {
    @get:Rule(order = 0)
    val server = StubServerRule()

    @get:Rule(order = 1)
    val rule = createComposeRule()

    /**
     * This is Compose state, so assigning it from the test recomposes the content set below with
     * the new title.
     */
    private var title by mutableStateOf("")

    private fun shows(categoryTitle: String, present: String, absent: String) {
        title = categoryTitle
        rule.waitForText(present)
        rule.onNodeWithText(absent).assertDoesNotExist()
    }

    @Test
    fun categoryTitlesMatchBothWaysAndAllShowsEverything() {
        val homeViewModel =
            HomeViewModel(Injection.get(ApplicationProvider.getApplicationContext()).shopRepository)
        // Loading starts before the content is set, and the waitForText call inside shows covers
        // the network delay.
        homeViewModel.loadInitialData()
        rule.setContent {
            CategoryDetail(title = title, homeViewModel = homeViewModel, onFlowerClick = { _, _ -> }, onBackClick = {})
        }
        // The category name holds the title, the title holds the category name, or the name matches.
        shows("Rose", present = "White Rose Box", absent = "Pink Tulip Pot")
        // Fresh Tulips contains the category name Tulips, so tulips appear and roses do not.
        shows("Fresh Tulips", present = "Pink Tulip Pot", absent = "Red Rose Bundle")
        shows("Cascade", present = "Ivory Cascade Bouquet", absent = "Sunny Mixed Bouquet")
        shows("Nothing Like It", present = "No product found", absent = "Red Rose Bundle")
        shows("all variants", present = "Red Rose Bundle", absent = "No product found")
        rule.onNodeWithText("Pink Tulip Pot").assertExists()
    }
}
