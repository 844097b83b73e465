/*
 * Runs cart flows in MainActivity with a signed-in stub server, so the app opens on home. Items
 * are placed in the server-side cart before the Cart tab is opened, and every quantity change is
 * checked against what the server then holds.
 */
package com.course.fleura

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CartFlowTest {
    @get:Rule(order = 0)
    val server = StubServerRule(signedIn = true)

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Sets an item's quantity in the server-side cart directly, without going through the UI.
     */
    private fun put(productId: String, quantity: Int) =
        server.call("PUT", "cart/items", """{"productId":"$productId","quantity":$quantity}""")

    /**
     * Home has to show first; the bar then offers the Cart tab.
     */
    private fun openCart() {
        rule.waitForText("Explore Offers!")
        rule.onNodeWithText("Cart").performClick()
    }

    @Test
    fun cartShowsEachStoreAndChangesQuantities() {
        put("prod-1", 1)
        put("prod-2", 2)
        put("prod-4", 3)
        openCart()
        // Products from two different stores appear under both store names.
        rule.waitForText("Bloom Corner")
        rule.onNodeWithText("Petal & Stem").assertExists()

        rule.onNodeWithContentDescription("Increase Red Rose Bundle").performClick()
        // Waits until the server itself holds the new quantity, which shows the button reached the
        // server and not just local state.
        rule.waitUntil(10_000) { rule.waitForIdle(); server.cartQuantities()["prod-1"] == 2 }
        rule.onNodeWithContentDescription("Decrease White Rose Box").performClick()
        rule.waitUntil(10_000) { rule.waitForIdle(); server.cartQuantities()["prod-2"] == 1 }

        // Yellow Tulip Bunch has 3 in stock: the server refuses a fourth.
        rule.onNodeWithContentDescription("Increase Yellow Tulip Bunch").performClick()
        rule.waitUntil(10_000) {
            rule.waitForIdle()
            ShadowToast.getTextOfLatestToast().orEmpty().contains("Only 3 left in stock")
        }
        // After the refusal the server still holds 3.
        assertEquals(3, server.cartQuantities()["prod-4"])
    }

    @Test
    fun clearCartAsksFirstThenEmptiesIt() {
        put("prod-3", 2)
        openCart()
        rule.waitForText("Pink Tulip Pot")
        // A confirmation dialog must appear before anything is deleted, and "Clear" confirms it.
        rule.onNodeWithText("Clear cart").performClick()
        rule.onNodeWithText("Clear all items from your cart?").assertExists()
        rule.onNodeWithText("Clear").performClick()
        rule.waitForToast("Cart cleared successfully")
        rule.waitForText("You have not added anything")
        // The server-side cart must end up empty as well.
        assertEquals(emptyMap<String, Int>(), server.cartQuantities())
    }

    @Test
    fun checkoutOrdersAndPaymentOpensSuccess() {
        put("prod-1", 2)
        openCart()
        rule.waitForText("Checkout")
        rule.onNodeWithText("Checkout").performClick()
        // The address comes from the stub account's profile and is shown on the checkout screen.
        rule.onNodeWithText("Ana (0812)", substring = true).assertExists()
        // Two of prod-1 total Rp 300000, which means 150000 each.
        rule.onAllNodesWithText("Rp 300000")[0].assertExists()
        rule.onNodeWithText("Order").performClick()
        rule.waitForText("Total: Rp 300000")

        // The order id is read from the text shown on the QR screen.
        val orderId = rule.onNodeWithText("Order ID: ", substring = true).fetchSemanticsNode()
            .config[SemanticsProperties.Text][0].text.removePrefix("Order ID: ")
        Thread.sleep(500)
        rule.onNodeWithText("Scan to pay with QRIS").assertExists()
        // Placing the order has already emptied the server cart.
        assertEquals(emptyMap<String, Int>(), server.cartQuantities())

        // Marks the order paid through the stub server; the app must reach the success screen
        // without any click.
        server.call("POST", "stub/orders/$orderId/pay", "{}")
        rule.waitForText("Payment Success!")
        rule.onNodeWithText("Order ID: $orderId").assertExists()
        // The back press is dispatched on the UI thread and must end on home.
        rule.activity.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForText("Explore Offers!")
    }
}
