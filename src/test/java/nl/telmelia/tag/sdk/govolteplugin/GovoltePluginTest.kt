/*
 * Runs GovoltePlugin against a local JDK HttpServer on a free port. Robolectric's shadow
 * ConnectivityManager decides whether the active network reports internet capability. An event
 * submitted while offline must stay in the plugin's NpoTagDatabase queue and not be posted. Once
 * the capability is added, the queued event must arrive as JSON at /event and then leave the
 * database. The queue is read through the same NpoTagDatabase.getInstance the plugin uses.
 */
package nl.telmelia.tag.sdk.govolteplugin

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.telmelia.tag.sdk.PluginContext
import nl.telmelia.tag.sdk.govolteplugin.internal.queue.NpoTagDatabase
import nl.telmelia.tag.sdk.internal.domain.model.InferredContext
import nl.telmelia.tag.sdk.internal.domain.model.PlatformContext
import nl.telmelia.tag.sdk.internal.domain.model.ScreenOrientation
import nl.telmelia.tag.sdk.internal.domain.model.TagContext
import nl.telmelia.tag.sdk.internal.utils.DefaultLogger
import nl.telmelia.tag.sdk.internal.utils.TimeProviderImpl
import nl.telmelia.tag.sdk.model.EventType
import nl.telmelia.tag.sdk.model.PageContext
import nl.telmelia.tag.sdk.model.PageEvent
import nl.telmelia.tag.sdk.model.TagEvent
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class GovoltePluginTest {
    private val context = RuntimeEnvironment.getApplication()
    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val network = connectivity.activeNetwork
    private val bodies = LinkedBlockingQueue<String>()
    /**
     * Port 0 lets the system choose a free port, which the plugin's base URL then reads from
     * collector.address.
     */
    private val collector = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/event") { exchange ->
            bodies.add(exchange.requestBody.readBytes().decodeToString())
            // Status 204 with a length of -1 tells HttpServer that the response has no body.
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        start()
    }

    /**
     * Lazy, so the database is opened on first use and stop() closes that same instance.
     */
    private val database by lazy { NpoTagDatabase.getInstance(context) }

    @After
    fun stop() {
        // A delay of 0 stops the server at once and releases its port.
        collector.stop(0)
        database.close()
    }

    /**
     * Each call sets a fresh capabilities object on the active network. Offline means the internet
     * capability is missing, not that there is no network.
     */
    private fun setOnline(online: Boolean) {
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
    }

    /**
     * Minimal page-view event: "party" and brand id 42 are checked later as party_id and brand_id
     * in the posted JSON.
     */
    private fun pageView(name: String) = TagEvent(
        EventType.PAGE_VIEW,
        InferredContext("event-1", null, "party", false, "session", true, 1_000L),
        PlatformContext(1920, 1080, 2f, ScreenOrientation.PORTRAIT, "agent", "2.0.0"),
        TagContext("brand", 42, "app", "1.0", null, false),
        PageEvent(PageContext(name, chapter1 = "home")),
    )

    /**
     * first() takes the queue's current contents from the observed flow and stops collecting.
     */
    private fun storedEvents() = runBlocking { database.eventDao().observeEvents().first() }

    @Test
    fun eventsQueuedWhileOfflineAreSentWhenOnline() {
        setOnline(false)
        val plugin = GovoltePlugin(
            PluginContext(context, 42, DefaultLogger("test", true), TimeProviderImpl()),
            "http://127.0.0.1:${collector.address.port}/",
        )
        plugin.start()
        plugin.submit(pageView("index"))

        // Waits 2.5 s to show nothing is posted while offline; poll gives null when the wait ends
        // without a body.
        assertNull(bodies.poll(2500, TimeUnit.MILLISECONDS))
        assertEquals(1, storedEvents().size)

        setOnline(true)
        // Only setting the capability follows, with no further call to the plugin, before the
        // upload is awaited for up to five seconds.
        val body = JSONObject(bodies.poll(5, TimeUnit.SECONDS)!!)
        // Field names in the JSON are snake case: the event type becomes "page_view" and chapter1
        // becomes "chapter_1".
        assertEquals("page_view", body.getString("event_type"))
        assertEquals("index", body.getString("page"))
        assertEquals("home", body.getString("chapter_1"))
        assertEquals("party", body.getString("party_id"))
        assertEquals(42, body.getInt("brand_id"))
        // Removal from the queue can lag behind the post, so the queue is checked every 100 ms for
        // up to five seconds.
        val deadline = System.currentTimeMillis() + 5_000
        while (storedEvents().isNotEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(100)
        assertTrue(storedEvents().isEmpty())
        plugin.stop()
    }
}
