/*
 * Checks that tapping play in the mini player sends a stream_start for the live station, with its
 * fields, and that an av.start reaches the second collector.
 */
package nl.obleria.npo.luister.analytics

import nl.obleria.npo.luister.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class StreamAnalyticsTest : CollectorTest() {
    @Test
    fun playingTheStationSendsStreamEvents() {
        setOnline(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The service's player loads the last station without starting it.
        await { govolte(earlier).firstOrNull { it.getString("event_type") == "stream_load" } }
        // The count is taken after stream_load, so stream_start is looked for only among the
        // messages that arrive after this point.
        val loaded = StubServer.received("topspin.example").size
        main.miniPlayerBinding.miniPlayButton.performClick()
        val start = await { govolte(loaded).firstOrNull { it.getString("event_type") == "stream_start" } }
        assertEquals("LI_R1", start.getString("stream_id"))
        assertEquals(true, start.getBoolean("is_live"))
        assertEquals("audio", start.getString("av_type"))
        assertEquals("npoplayer-android", start.getString("player_id"))
        assertEquals("default", start.getString("page"))
        // Only requires some message containing "av.start" to arrive at the second host; its
        // fields are not checked.
        await { StubServer.received("atconnect.broadcaster.example").firstOrNull { (it["body"] as String).contains("\"av.start\"") } }
    }
}
