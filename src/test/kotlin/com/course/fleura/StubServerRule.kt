/*
 * A JUnit rule that points the app at one shared shop stub and can create a signed-in account
 * before each test. The companion starts the stub lazily and talks to its JSON API over OkHttp.
 * Each instance holds a unique email and the stored token, and offers shortcuts that call the stub
 * as that account. The extensions at the end poll a Compose rule for up to ten seconds for a text
 * or a toast.
 */
package com.course.fleura

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import com.course.fleura.data.pref.SessionPreference
import com.course.fleura.stub.ShopStub
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.rules.ExternalResource
import org.robolectric.shadows.ShadowToast
import java.util.UUID

/**
 * Points the app at the shop stub (started once per class loader) before the activity starts,
 * and, when asked, signs a new account in, with or without an address.
 */
class StubServerRule(private val signedIn: Boolean = false, private val withAddress: Boolean = true) :
    ExternalResource() {
    /**
     * Each instance gets a fresh UUID, and JUnit creates one instance per test, so no two tests
     * share an account.
     */
    val email = "buyer-${UUID.randomUUID()}@mail.com"
    /**
     * This is set only when signedIn is true. Calling call or cartQuantities before it is set
     * throws.
     */
    lateinit var token: String

    override fun before() {
        System.setProperty("fleura.base_url", stub.baseUrl)
        System.setProperty("fleura.socket_url", stub.socketUrl)
        if (signedIn) {
            token = account(email, withAddress)
            // The token is written before the activity starts, so the app opens already signed in.
            SessionPreference(ApplicationProvider.getApplicationContext()).token = token
        }
    }

    /** Calls the stub as the signed-in account. */
    fun call(method: String, path: String, body: String? = null) = request(method, path, body, token)

    /** The signed-in account's cart on the server: quantity by product id. */
    fun cartQuantities(): Map<String, Int> {
        // The stub returns one cart entry per store, each with its own items. Flattening them maps
        // product id to quantity, so two units of prod-1 give {prod-1=2}.
        val stores = call("GET", "cart").getJSONArray("data")
        return (0 until stores.length()).flatMap { s ->
            val items = stores.getJSONObject(s).getJSONArray("items")
            (0 until items.length()).map { items.getJSONObject(it) }
        }.associate { it.getJSONObject("product").getString("id") to it.getInt("quantity") }
    }

    companion object {
        const val PASSWORD = "secret123"
        /**
         * The lazy delegate starts the stub on first access, and start's default port of 0 lets
         * the system pick a free port.
         */
        val stub by lazy { ShopStub().apply { start() } }
        private val client = OkHttpClient()

        /** Registers, verifies and logs in an account; returns its token. */
        fun account(email: String, withAddress: Boolean): String {
            // The order of these calls matters: the stub refuses login until the OTP, read from
            // its outbox, has been verified. PASSWORD has 9 characters, above the stub's minimum
            // of 8.
            request("POST", "auth/register", """{"email":"$email","password":"$PASSWORD","confirm_password":"$PASSWORD"}""")
            request("POST", "auth/verify-otp", """{"email":"$email","otp":"${stub.lastOtp(email)}"}""")
            val token = request("POST", "auth/login", """{"email":"$email","password":"$PASSWORD"}""")
                .getJSONObject("data").getString("token")
            // All eight address fields are filled, because the stub rejects a blank one.
            if (withAddress) request(
                "POST", "user/address", """{"name":"Ana","phone":"0812","street":"Jl. Mawar 1",
                "sub_district":"Menteng","city":"Jakarta","province":"DKI","postal_code":"10310",
                "additional_detail":"Blue gate"}""", token
            )
            return token
        }

        fun request(method: String, path: String, body: String? = null, token: String? = null): JSONObject {
            val builder = Request.Builder().url(stub.baseUrl + path)
                .method(method, body?.toRequestBody("application/json".toMediaType()))
            if (token != null) builder.header("Authorization", "Bearer $token")
            // Every reply body is parsed as JSON, including error replies, so tests can read
            // statusCode and message from a failure. OkHttp requires a body for POST, so callers
            // pass at least {}.
            client.newCall(builder.build()).execute().use { return JSONObject(it.body!!.string()) }
        }
    }
}

/** Waits for a node with the text, which a network reply may bring. */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) = waitUntil(10_000) {
    onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
}

/** Waits for a toast with the text; the main looper runs while waiting. */
fun ComposeTestRule.waitForToast(text: String) = waitUntil(10_000) {
    waitForIdle()
    ShadowToast.getTextOfLatestToast() == text
}
