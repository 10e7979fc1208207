/*
 * Checks that a home page view made while the network lacks internet capability is held back and
 * is sent once the capability returns. It searches only the messages after CollectorTest's earlier
 * count, so only this test's events are considered.
 */
package nl.obleria.npo.luister.analytics

import android.os.Looper
import java.time.Duration
import nl.obleria.npo.luister.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OfflineAnalyticsTest : CollectorTest() {
    @Test
    fun pageViewQueuedOfflineIsSentWhenTheConnectionReturns() {
        setOnline(false)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // About 2.5 s of real time and 5 s of looper time, long enough for a page view sent while
        // offline to arrive.
        repeat(25) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
        assertNull(homePageView())

        setOnline(true)
        assertEquals("index", await { homePageView() }.getString("page"))
    }
}
