/*
 * Walks the shop screens of MainActivity for a signed-in stub account: tab switching, timed
 * search, category lists and adding to the cart. Each test starts from a home screen already
 * filled with the stub's products. The cart test checks its result through the stub's own cart
 * endpoint.
 */
package com.course.fleura

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShopFlowTest {
    @get:Rule(order = 0)
    val server = StubServerRule(signedIn = true)

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun homeLoaded() = rule.waitForText("Orchids")

    @Test
    fun storedSessionOpensHomeAndTabsSwitch() {
        rule.onNodeWithText("Explore Offers!").assertExists()
        rule.onNodeWithText("All").assertExists()
        rule.onNodeWithText("Cart").performClick()
        rule.waitForText("Your Cart")
        rule.onNodeWithText("Profile").performClick()
        rule.waitForText(server.email)
        rule.onNodeWithText("Home").performClick()
        rule.onNodeWithText("Explore Offers!").assertExists()
    }

    @Test
    fun searchFiltersByNameAfterItsPause() {
        rule.onNodeWithText("Search flowers").performClick()
        rule.waitForText("Pink Tulip Pot")
        // With automatic advance turned off, only advanceTimeBy moves the clock, which lets the
        // test measure the search pause.
        rule.mainClock.autoAdvance = false
        rule.onNode(hasSetTextAction()).performTextInput("ROSE")
        // After 1000 ms neither the unfiltered list nor the rose results are shown, and after
        // another 600 ms the roses appear. So the pause ends somewhere between 1000 and 1600 ms,
        // and the query ROSE in capitals still finds them.
        rule.mainClock.advanceTimeBy(1_000)
        rule.onNodeWithText("Pink Tulip Pot").assertDoesNotExist()
        rule.onNodeWithText("Red Rose Bundle").assertDoesNotExist()
        rule.mainClock.advanceTimeBy(600)
        rule.onNodeWithText("Red Rose Bundle").assertExists()
        rule.onNodeWithText("White Rose Box").assertExists()
        rule.onNodeWithText("Pink Tulip Pot").assertDoesNotExist()

        // The zzz typed into the same field gives a query that matches nothing, and 1600 ms clears
        // the pause again.
        rule.onNode(hasSetTextAction()).performTextInput("zzz")
        rule.mainClock.advanceTimeBy(1_600)
        rule.onNodeWithText("No product found").assertExists()
    }

    @Test
    fun categoryListsItsProductsAndSearchesDescriptions() {
        rule.onNodeWithText("Tulips").performClick()
        rule.waitForText("Yellow Tulip Bunch")
        rule.onNodeWithText("Pink Tulip Pot").assertExists()
        rule.onNodeWithText("Red Rose Bundle").assertDoesNotExist()

        // The back press must run on the main thread, and it takes the test from the Tulips
        // category back to home.
        rule.activity.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.onNodeWithText("All").performClick()
        rule.onNode(hasSetTextAction()).performTextInput("wedding")
        // Ivory Cascade Bouquet has no wedding in its name, so it can only be found through its
        // description.
        rule.waitForText("Ivory Cascade Bouquet")
        rule.onNodeWithText("Red Rose Bundle").assertDoesNotExist()
    }

    @Test
    fun productPageAddsToTheServerCart() {
        rule.onNodeWithText("Roses").performClick()
        rule.waitForText("Red Rose Bundle")
        rule.onNodeWithText("Red Rose Bundle").performClick()
        rule.onNodeWithText("Stock: 12").assertExists()
        rule.onNodeWithText("Note").assertExists()
        rule.onNodeWithText("Add to cart").performClick()
        rule.waitForToast("Added to cart")
        // The test relies on prod-1 being the catalogue id of Red Rose Bundle.
        assertEquals(1, server.cartQuantities()["prod-1"])
        rule.onNodeWithText("Add to cart").performClick()
        // The stub's PUT cart/items stores the quantity it is sent and does not add to it. So a
        // quantity of 2 means the app sent 1 and then 2.
        rule.waitUntil(10_000) { rule.waitForIdle(); server.cartQuantities()["prod-1"] == 2 }
    }
}
