package nl.prinerio.player.utils.network

import okhttp3.OkHttpClient

/**
 * The HTTP client the player library shares for its own requests.
 */
object HttpClientHolder {
    val client: OkHttpClient by lazy { OkHttpClient() }
}
