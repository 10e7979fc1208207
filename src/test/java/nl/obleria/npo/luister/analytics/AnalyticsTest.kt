package nl.obleria.npo.luister.analytics

import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import nl.obleria.npo.luister.MainActivity
import nl.obleria.npo.luister.player.PlayerService
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.AndroidKeyStore
import stubserver.StubServer

/**
 * The analytics of the running program: the tag that NpoApplication builds, the page views of its screens and the
 * stream events of the player service reach the Govolte collector (topspin.example) and AT Internet's (atconnect).
 * One test a class: each class runs in a JVM of its own (pom.xml), and the tag's process-wide state (the player's
 * page tracker, the id store) belongs to the first application of the JVM, as in the app's one process.
 */
abstract class CollectorTest {
    protected val app = RuntimeEnvironment.getApplication()
    private val connectivity = app.getSystemService(ConnectivityManager::class.java)

    @Before
    fun serverAndPlayerService() {
        StubServer.start()
        AndroidKeyStore.install()
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val service = Robolectric.buildService(PlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PlayerService::class.java), service.onBind(Intent(app, PlayerService::class.java))
        )
    }

    /** Robolectric's network has no internet capability; a connected device's has. */
    protected fun setOnline(online: Boolean) {
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    protected fun govolte(from: Int = 0) = StubServer.received("topspin.example").drop(from).map { JSONObject(it["body"] as String) }

    protected fun <T : Any> await(seconds: Int = 15, found: () -> T?): T {
        val until = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < until) {
            found()?.let { return it }
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        return found()!!
    }

    /** What reached the collectors before this test's application started. */
    protected val earlier = StubServer.start().let { StubServer.received("topspin.example").size }

    protected fun homePageView() = govolte(earlier).firstOrNull { it.getString("event_type") == "page_view" && it.getString("page") == "index" }
}

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest : CollectorTest() {
    @Test
    fun openingHomeSendsItsPageViewToBothCollectors() {
        setOnline(true)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val view = await { homePageView() }
        assertEquals("index", view.getString("page"))
        assertEquals("home", view.getString("chapter_1"))
        assertEquals("luister", view.getString("brand"))
        assertEquals("app", view.getString("platform"))
        // AT Internet gets the same view, with the same DAM id.
        val piano = await {
            StubServer.received("atconnect.broadcaster.example").map { JSONObject(it["body"] as String).getJSONArray("events").getJSONObject(0) }
                .firstOrNull { it.getString("name") == "page.display" && it.getJSONObject("data").optString("cs_fpid") == view.getString("dam_id") }
        }
        assertEquals("home", piano.getJSONObject("data").getString("page_chapter1"))
    }
}
