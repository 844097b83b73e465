/*
 * Follows one order's payment status over a WebSocket opened on the shared OkHttp client; connect
 * replaces any earlier socket and close ends it.
 */
package com.course.fleura.data.remote

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

/**
 * The payment socket of one order at SOCKET_URL: the server pushes the order's status ("unpaid",
 * then "paid") as JSON. One instance holds at most one open socket.
 */
class PaymentSocket(private val client: OkHttpClient, private val socketUrl: String) {
    @Volatile
    private var webSocket: WebSocket? = null

    fun connect(orderId: String, onStatus: (String) -> Unit) {
        // Closing first also clears the field, so late messages from the old socket fail the
        // identity check below.
        close()
        val request = Request.Builder().url("$socketUrl/ws/orders/$orderId").build()
        webSocket = client.newWebSocket(request, object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                // A socket that was closed or replaced reports nothing more.
                if (webSocket === this@PaymentSocket.webSocket) {
                    // The callback runs on OkHttp's socket thread, not on the main thread.
                    onStatus(JSONObject(text).getString("status"))
                }
            }
        })
    }

    fun close() {
        // 1000 is the WebSocket normal-closure code.
        webSocket?.close(1000, null)
        webSocket = null
    }
}
