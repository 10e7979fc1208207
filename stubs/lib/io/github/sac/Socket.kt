// Stand-in for the SocketCluster Java client (io.github.sac), which no registry here serves: a SocketCluster connection over an
// OkHttp WebSocket. It sends the handshake with the auth token, answers pings, matches answers (rid) to
// emitted events (cid), hands server events to the listeners set with on(), publications to their channel,
// and opens a lost connection again as the reconnect strategy allows.
package io.github.sac

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class Socket(private val url: String) : Emitter() {
    private val client = OkHttpClient()
    private val scheduler = Executors.newSingleThreadScheduledExecutor { Thread(it, "socketcluster").apply { isDaemon = true } }
    private val counter = AtomicInteger()
    private val acks = ConcurrentHashMap<Int, Pair<String, Ack>>()
    private val channels = ConcurrentHashMap<String, Channel>()
    private var webSocket: WebSocket? = null
    private var listener: BasicListener? = null
    private var authToken: String? = null
    private var reconnectStrategy: ReconnectStrategy? = null
    private var attempts = 0
    @Volatile private var closedByUser = false

    fun setListener(listener: BasicListener) {
        this.listener = listener
    }

    fun setAuthToken(token: String?) {
        authToken = token
    }

    fun setReconnection(strategy: ReconnectStrategy) {
        reconnectStrategy = strategy
    }

    /**
     * In this stub, connect() returns at once, just as connectAsync() does, and the outcome
     * arrives later through the BasicListener. In the library, connect() opens the connection on
     * the calling thread before it returns.
     */
    fun connect() = connectAsync()

    fun connectAsync() {
        closedByUser = false
        webSocket = client.newWebSocket(Request.Builder().url(url).build(), Events())
    }

    fun disconnect() {
        closedByUser = true
        webSocket?.close(1000, null)
        webSocket = null
    }

    fun emit(event: String, data: Any?, ack: Ack) = send(event, data, ack)

    fun createChannel(name: String): Channel = channels.getOrPut(name) { Channel(name) }

    inner class Channel(private val name: String) {
        @Volatile private var messageListener: Emitter.Listener? = null

        fun subscribe(ack: Ack) = send("#subscribe", JSONObject().put("channel", name), ack)

        fun onMessage(listener: Emitter.Listener) {
            messageListener = listener
        }

        internal fun deliver(data: Any?) = messageListener?.call(name, data)
    }

    private fun send(event: String, data: Any?, ack: Ack) {
        val cid = counter.incrementAndGet()
        acks[cid] = event to ack
        webSocket?.send(JSONObject().put("event", event).put("data", data ?: JSONObject.NULL).put("cid", cid).toString())
    }

    private fun reconnect() {
        val strategy = reconnectStrategy ?: return
        if (closedByUser || attempts >= strategy.maxAttempts) return
        attempts++
        scheduler.schedule({ if (!closedByUser) connectAsync() }, strategy.reconnectInterval.toLong(), TimeUnit.MILLISECONDS)
    }

    private fun Any?.orNull(): Any? = if (this == JSONObject.NULL) null else this

    private inner class Events : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            attempts = 0
            listener?.onConnected(this@Socket, response.headers)
            send("#handshake", JSONObject().put("authToken", authToken ?: JSONObject.NULL)) { _, error, data ->
                listener?.onAuthentication(this@Socket, error == null && (data as? JSONObject)?.optBoolean("isAuthenticated") == true)
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (text == "#1") {
                webSocket.send("#2")
                return
            }
            val json = JSONObject(text)
            if (json.has("rid")) {
                acks.remove(json.getInt("rid"))?.let { (event, ack) -> ack.call(event, json.opt("error").orNull(), json.opt("data").orNull()) }
                return
            }
            val event = json.optString("event")
            val data = json.opt("data").orNull()
            when (event) {
                "#publish" -> (data as? JSONObject)?.let { channels[it.optString("channel")]?.deliver(it.opt("data").orNull()) }
                "#setAuthToken" -> (data as? JSONObject)?.optString("token")?.let {
                    authToken = it
                    listener?.onSetAuthToken(it, this@Socket)
                }
                else -> handleEmit(event, data)
            }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            listener?.onDisconnected(this@Socket, code, reason)
            reconnect()
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            listener?.onConnectError(this@Socket, t, response)
            reconnect()
        }
    }
}
