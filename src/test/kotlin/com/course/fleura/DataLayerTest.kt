/*
 * Calls the repositories from the injection graph directly, with coroutines run in runBlocking
 * against the stub server. It covers registration, product listing, the session token's lifecycle
 * and a server that cannot be reached.
 */
package com.course.fleura

import androidx.test.core.app.ApplicationProvider
import com.course.fleura.data.pref.SessionPreference
import com.course.fleura.di.Injection
import com.course.fleura.ui.common.ResultResponse
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    @get:Rule
    val server = StubServerRule()

    private val injection by lazy { Injection.get(ApplicationProvider.getApplicationContext()) }
    /**
     * Reads the same stored session the repositories write, so the token can be checked.
     */
    private val session by lazy { SessionPreference(ApplicationProvider.getApplicationContext()) }

    @Test
    fun registerAndProductListReachTheServer() = runBlocking {
        val password = StubServerRule.PASSWORD
        val registered = injection.userRepository.register(server.email, password, password)
        // The first registration returns 201, and the server records an OTP for the email.
        assertEquals(201, (registered as ResultResponse.Success).data.statusCode)
        assertNotNull(StubServerRule.stub.lastOtp(server.email))

        val taken = injection.userRepository.register(server.email, password, password)
        val error = (taken as ResultResponse.Error).error
        // An error is the text "Error: " followed by the server's JSON body, whose message field
        // holds the reason.
        assertEquals("Email already registered", JSONObject(error.removePrefix("Error: ")).getString("message"))

        val products = (injection.shopRepository.getProducts() as ResultResponse.Success).data.data
        // The stub catalogue has nine products, each with a category and a named store.
        assertEquals(9, products.size)
        assertTrue(products.all { it.category != null && it.store.name.isNotEmpty() })
    }

    @Test
    fun sessionTokenIsKeptSentAndEndedByLogout() = runBlocking {
        StubServerRule.account(server.email, withAddress = true)
        val user = injection.userRepository
        assertTrue(user.login(server.email, StubServerRule.PASSWORD) is ResultResponse.Success)
        assertNotNull(session.token)
        val profile = (user.getProfile() as ResultResponse.Success).data
        assertEquals(server.email, profile.email)
        assertEquals(1, profile.addresses.size)

        // Logout must remove the stored token, after which the profile request is refused as
        // Unauthorized.
        assertTrue(user.logout() is ResultResponse.Success)
        assertNull(session.token)
        assertTrue((user.getProfile() as ResultResponse.Error).error.contains("Unauthorized"))
    }

    @Test
    fun unreachableServerGivesAnError() = runBlocking {
        // Points the base URL property at port 1 on loopback, where nothing listens. It is set
        // before the lazy injection is first touched in this test.
        System.setProperty("fleura.base_url", "http://127.0.0.1:1/")
        val result = injection.shopRepository.getProducts()
        assertTrue((result as ResultResponse.Error).error.startsWith("Error: "))
    }
}
