/*
 * Tests CartViewModel and the order screens' disposables directly against a signed-in stub server,
 * with no UI. Replies reach the view models on the main looper, which the tests run by hand
 * through waitFor. Orders are created straight through the server API so that payment sockets have
 * an order to watch.
 */
package com.course.fleura

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.course.fleura.data.model.remote.Address
import com.course.fleura.data.pref.SessionPreference
import com.course.fleura.di.Injection
import com.course.fleura.ui.common.ResultResponse
import com.course.fleura.ui.screen.dashboard.cart.CartViewModel
import com.course.fleura.ui.screen.dashboard.detail.order.DetailTransferOrderDisposable
import com.course.fleura.ui.screen.dashboard.detail.order.QrOrderDisposable
import com.course.fleura.ui.screen.dashboard.order.OrderViewModel
import com.google.gson.Gson
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CartRulesTest {
    @get:Rule
    val server = StubServerRule(signedIn = true)

    /**
     * Lazy, so the injection graph is first touched after the server rule has started.
     */
    private val injection by lazy { Injection.get(ApplicationProvider.getApplicationContext()) }
    /**
     * Built directly from the injected shop repository and payment socket, outside any
     * composition.
     */
    private val cartViewModel by lazy {
        CartViewModel(injection.shopRepository, injection.providePaymentSocket())
    }

    /** Runs the main looper, where view models take their replies, until the condition holds. */
    private fun waitFor(condition: () -> Boolean) {
        // Fails with "condition not met" after 10 seconds. Each loop sleeps 20 ms so background
        // work can progress, then runs every pending main-looper task.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Puts one prod-3 in the cart, takes the id of the account's first address, posts a qris
     * pickup order for that item, and returns the new order's id.
     */
    private fun newOrder(): String {
        server.call("PUT", "cart/items", """{"productId":"prod-3","quantity":1}""")
        val addressId = server.call("GET", "user/profile").getJSONObject("data")
            .getJSONArray("addresses").getJSONObject(0).getString("id")
        return server.call(
            "POST", "orders", """{"note":"","taken_date":"2026-12-16T10:00","taken_method":"pickup",
            "items":[{"quantity":1,"productId":"prod-3"}],"payment_method":"qris","addressId":"$addressId"}"""
        ).getJSONObject("data").getString("id")
    }

    @Test
    fun orderRequestCarriesTheSelectionsUnderTheServerKeys() {
        server.call("PUT", "cart/items", """{"productId":"prod-1","quantity":2}""")
        cartViewModel.loadInitialData()
        waitFor { cartViewModel.cartListState.value is ResultResponse.Success }
        // The first cart entry's id serves as the checkout id.
        val checkoutId = (cartViewModel.cartListState.value as ResultResponse.Success).data.data[0].id
        cartViewModel.setSelectedCartAddress(
            Address("addr-9", "Ana", "0812", "Jl. Mawar 1", "Menteng", "Jakarta", "DKI", "10310", "")
        )
        cartViewModel.setSelectedPaymentMethod("qris")
        cartViewModel.setSelectedDeliveryMethod("pickup")
        cartViewModel.setSelectedDate(LocalDate(2026, 12, 16))
        // The time 09:05:30.123 must be sent as "09:05", keeping only hours and minutes.
        cartViewModel.setSelectedTime(LocalTime(9, 5, 30, 123))
        cartViewModel.setOrderNote("Ring twice")

        // Gson serialises the request as the network layer would, and the key set must be exactly
        // these six server names.
        val json = JSONObject(Gson().toJson(cartViewModel.orderRequest(checkoutId)))
        assertEquals(
            setOf("note", "taken_date", "taken_method", "items", "payment_method", "addressId"),
            json.keys().asSequence().toSet()
        )
        assertEquals("Ring twice", json.getString("note"))
        assertEquals("2026-12-16T09:05", json.getString("taken_date"))
        assertEquals("pickup", json.getString("taken_method"))
        assertEquals("qris", json.getString("payment_method"))
        assertEquals("addr-9", json.getString("addressId"))
        val item = json.getJSONArray("items").getJSONObject(0)
        assertEquals(2, item.getInt("quantity"))
        assertEquals("prod-1", item.getString("productId"))
    }

    @Test
    fun qrDisposableStopsTheSocketAndResetsTheOrder() {
        val orderId = newOrder()
        cartViewModel.startWebSocketConnection(orderId)
        // The socket's first report for a new order is "unpaid".
        waitFor { cartViewModel.paymentStatus.value == "unpaid" }
        // Setting Loading here means the reset to None below is observable.
        cartViewModel.setOrderState(ResultResponse.Loading)

        // Dispose must reset the order state, clear the status, and stop listening, so paying
        // afterwards leaves the status null.
        QrOrderDisposable(cartViewModel).dispose()
        assertEquals(ResultResponse.None, cartViewModel.orderState.value)
        assertEquals(null, cartViewModel.paymentStatus.value)
        server.call("POST", "stub/orders/$orderId/pay", "{}")
        Thread.sleep(500)
        assertEquals(null, cartViewModel.paymentStatus.value)
    }

    @Test
    fun orderDisposableStopsTheSharedPaymentSocket() {
        val orderId = newOrder()
        val statuses = mutableListOf<String>()
        val socket = injection.providePaymentSocket()
        // The callback runs off the test thread, so the list is only touched under its lock.
        socket.connect(orderId) { synchronized(statuses) { statuses += it } }
        waitFor { synchronized(statuses) { statuses.isNotEmpty() } }

        // The order screen's disposable is given the socket this test connected, so disposing it
        // must close that same connection.
        DetailTransferOrderDisposable(OrderViewModel(socket)).dispose()
        server.call("POST", "stub/orders/$orderId/pay", "{}")
        Thread.sleep(500)
        // Only the initial "unpaid" arrives; the paid update after dispose must not.
        assertTrue(synchronized(statuses) { statuses == listOf("unpaid") })
    }
}
