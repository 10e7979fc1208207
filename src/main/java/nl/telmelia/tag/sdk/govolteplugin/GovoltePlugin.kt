/*
 * Tag events pass through a throttler into an on-device queue, and the queue calls back into
 * handleEvent for each event to send it through a Retrofit API via the event dispatcher. Sending
 * first waits for connectivity, keeps looping on socket timeouts and connection failures, and
 * restarts with growing delays on other errors until a retry limit is reached. start and stop only
 * forward to the queue.
 */
package nl.telmelia.tag.sdk.govolteplugin

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import nl.telmelia.tag.sdk.DefaultCoroutineScope
import nl.telmelia.tag.sdk.PluginContext
import nl.telmelia.tag.sdk.TagPlugin
import nl.telmelia.tag.sdk.govolteplugin.internal.EventDispatcher
import nl.telmelia.tag.sdk.govolteplugin.internal.EventMapper
import nl.telmelia.tag.sdk.govolteplugin.internal.EventMapperImpl
import nl.telmelia.tag.sdk.govolteplugin.internal.network.GovolteApi
import nl.telmelia.tag.sdk.govolteplugin.internal.queue.EventQueue
import nl.telmelia.tag.sdk.model.ClickType
import nl.telmelia.tag.sdk.model.TagEvent
import nl.telmelia.tag.sdk.throttler.EventThrottler
import nl.telmelia.tag.sdk.throttler.EventThrottlerImpl
import nl.telmelia.tag.sdk.throttler.ThrottlerConfig
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException

internal class GovoltePlugin(
    private val pluginContext: PluginContext,
    baseUrl: String
) : TagPlugin, CoroutineScope {

    companion object {
        private const val MAX_RETRIES = 3
        private const val RETRY_DELAY = 5000L

        // the poll delay in which we try to lookup network state while being offline
        private const val CHECK_NETWORK_PERIOD = 1000L
    }

    private val scope = DefaultCoroutineScope()

    /**
     * Delegates to the private DefaultCoroutineScope, so coroutines started on this plugin run in
     * that scope's context.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Maps each ClickType subclass to a label stored in a "type" JSON field; it is added before
     * KotlinJsonAdapterFactory so Moshi tries it first for ClickType values.
     */
    private val clickTypeAdapterFactory: PolymorphicJsonAdapterFactory<ClickType> = PolymorphicJsonAdapterFactory.of(ClickType::class.java, "type")
        .withSubtype(ClickType.Download::class.java, "download")
        .withSubtype(ClickType.Navigation::class.java, "navigation")
        .withSubtype(ClickType.Action::class.java, "action")
        .withSubtype(ClickType.Exit::class.java, "exit")
        .withSubtype(ClickType.Other::class.java, "other")

    /**
     * Only the queue uses this Moshi; the Retrofit converter below is created with its own default
     * instance.
     */
    private val moshi: Moshi =
        Moshi.Builder()
            .add(clickTypeAdapterFactory)
            .add(KotlinJsonAdapterFactory())
            .build()

    private val retrofit: Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create())
            .build()

    private val api: GovolteApi = retrofit.create(GovolteApi::class.java)
    private val eventMapper: EventMapper = EventMapperImpl()
    private val eventDispatcher: EventDispatcher = EventDispatcher(api, eventMapper)

    /**
     * Each queued event starts at retry 0, so its first attempt has no added delay.
     */
    private val queue: EventQueue = EventQueue(pluginContext.androidContext, moshi, pluginContext.logger) { tagEvent ->
        handleEvent(tagEvent, 0)
    }

    private val eventThrottler: EventThrottler =
        EventThrottlerImpl(
            pluginContext.timeProvider,
            ThrottlerConfig(
                0.seconds,
                30.seconds,
                30.seconds
            )
        )

    private suspend fun handleEvent(tagEvent: TagEvent, retry: Int) {
        // Backoff grows linearly with the retry count: retry 0 waits nothing, 1 waits 5 s, 2 waits
        // 10 s, 3 waits 15 s.
        delay(RETRY_DELAY * retry)

        try {
            // Timeouts and refused connections never raise the retry count, so those failures are
            // retried every 5 s for as long as they keep happening.
            while (true) {
                waitForNetwork()
                try {
                    eventDispatcher.dispatch(tagEvent)
                    // event was sent successfully if we end up here
                    break
                } catch (socket: SocketTimeoutException) {
                    pluginContext.logger.w("Connection timeout while sending an event. Retrying...", socket)
                    delay(RETRY_DELAY)
                } catch (connect: ConnectException) {
                    pluginContext.logger.w("Connection failed while sending an event. Retrying...", connect)
                    delay(RETRY_DELAY)
                }
            }
        } catch (e: Throwable) {
            // Any other throwable restarts the whole send with retry + 1, so such an error gets at
            // most four attempts in total (retries 0 to 3) before it is logged as an error and the
            // event is dropped.
            if (retry < MAX_RETRIES) {
                pluginContext.logger.w("Error occurred while sending an event", e)
                handleEvent(tagEvent, retry + 1)
            } else {
                pluginContext.logger.e("Error occurred while sending an event", e)
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = pluginContext.androidContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // On Q and later only the active network is checked for internet capability; older
        // versions accept any connected network from the full list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } else {
            connectivityManager.allNetworkInfo.forEach { networkInfo ->
                if (networkInfo != null) {
                    if (networkInfo.isConnected) {
                        return true
                    }
                }
            }
        }

        return false
    }

    /**
     * Polls once per CHECK_NETWORK_PERIOD and logs on every failed check, so a long offline spell
     * writes one log line per second.
     */
    private suspend fun waitForNetwork() {
        while (!isNetworkAvailable()) {
            pluginContext.logger.i("Can't send event. Network is unavailable")
            delay(CHECK_NETWORK_PERIOD)
        }
    }

    override fun submit(event: TagEvent) {
        // Only events the throttler lets through are queued, and the callback's argument is what
        // gets stored.
        eventThrottler.throttleIfNecessary(event) {
            queue.add(it)
        }
    }

    override fun start() {
        queue.start()
    }

    /**
     * Declared because queue.stop may raise IOException, which passes straight to the caller.
     */
    @Throws(IOException::class)
    override fun stop() {
        queue.stop()
    }
}
