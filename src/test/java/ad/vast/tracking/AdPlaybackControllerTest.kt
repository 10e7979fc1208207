/*
 * Drives AdPlaybackController against a local HTTP server that serves VAST documents and records
 * each request under /t/ as a tracking hit. A fake AdsPlayerInterface reports a playback position
 * and an ended flag that each test moves by hand, and it notes every media URL it is asked to
 * load. A fake AdEventListener marks when the break is released. waitFor idles the Robolectric
 * main looper and sleeps between checks, so assertions run only once the expected hits or loads
 * have happened.
 */
package ad.vast.tracking

import android.content.Context
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class AdPlaybackControllerTest {
    /**
     * Hits are appended by the server's handler and read by the test thread, hence a copy-on-write
     * list.
     */
    private val hits = CopyOnWriteArrayList<String>()
    /**
     * Port 0 lets the system pick a free port, and base reads the port actually bound.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val base get() = "http://127.0.0.1:${server.address.port}"

    /**
     * Builds a Tracking element whose URL lands under /t/, so the server records it by path; for
     * example tracking("midpoint", "mid") yields the hit "mid".
     */
    private fun tracking(event: String, path: String) = "<Tracking event=\"$event\"><![CDATA[$base/t/$path]]></Tracking>"

    /**
     * A wrapper ad pointing at /inline.xml, with its own impression and first-quartile tracking,
     * which the test expects to fire alongside the inline ad's.
     */
    private val wrapperVast get() = """<VAST version="3.0"><Ad id="w"><Wrapper>
        <AdSystem>outer</AdSystem><VASTAdTagURI><![CDATA[$base/inline.xml]]></VASTAdTagURI>
        <Impression><![CDATA[$base/t/wrapper-impression]]></Impression>
        <Creatives><Creative><Linear><TrackingEvents>${tracking("firstQuartile", "wrapper-q1")}</TrackingEvents></Linear></Creative></Creatives>
        </Wrapper></Ad></VAST>"""

    /**
     * A 20-second inline ad whose impression URL holds a [TIMESTAMP] macro that the test expects
     * to be filled, with one tracking path per event.
     */
    private val inlineVast get() = """<VAST version="3.0"><Ad id="a1"><InLine>
        <AdSystem>inner</AdSystem><AdTitle>Spot</AdTitle>
        <Impression><![CDATA[$base/t/impression?ts=[TIMESTAMP]]]></Impression>
        <Creatives><Creative><Linear><Duration>00:00:20</Duration><TrackingEvents>
        ${tracking("start", "start")}${tracking("firstQuartile", "q1")}${tracking("midpoint", "mid")}
        ${tracking("thirdQuartile", "q3")}${tracking("complete", "complete")}
        </TrackingEvents><MediaFiles><MediaFile delivery="progressive" type="video/mp4" width="640" height="360" bitrate="500"><![CDATA[$base/ad.mp4]]></MediaFile></MediaFiles>
        </Linear></Creative></Creatives></InLine></Ad></VAST>"""

    /**
     * State reported by the fake player; the tests move position and set ended to step the ad
     * through its events.
     */
    private var position = 0L
    private var ended = false
    private val loaded = CopyOnWriteArrayList<URL>()
    private var released = false

    private val player = object : AdsPlayerInterface {
        // Reports READY, or ENDED once ended is set, at the current position, with a fixed 20 000
        // ms duration matching the inline ad's Duration.
        override fun getPlaybackProgress() = PlayerProgressState(if (ended) PlayerState.ENDED else PlayerState.READY, position, 20_000, 100)
        override fun playMedia() {}
        override fun loadMediaFile(mediaUrl: URL) { loaded += mediaUrl }
        override fun loadIconUrl(iconUrl: URL) {}
        override fun setIconPosition(width: Int?, height: Int?, xPosition: Int?, yPosition: Int?) {}
        override fun updateAdPosition(totalAds: Int, position: Int, leftTime: Int, skipAfter: Int) {}
        override fun enableSkip() {}
        override fun showIcon() {}
        override fun hideIcon() {}
        override fun resetPlayer() {}
        override fun startAd() {}
        override fun pauseAd() {}
    }

    private val listener = object : AdEventListener {
        override fun getContext(): Context = RuntimeEnvironment.getApplication()
        override fun clear() {}
        // Marks the end of the ad break, which the tests wait for.
        override fun release() { released = true }
        override fun logEvent(title: String, detail: String) {}
    }

    @After
    fun stop() = server.stop(0)

    /**
     * Polls condition until it holds and fails with the hits seen so far once ten seconds pass.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what; hits: $hits" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Serves docs by request path. Any /t/ path is recorded together with its query and answered
     * 200, and any other unknown path gets 404.
     */
    private fun serve(docs: Map<String, String>) {
        server.createContext("/") { exchange ->
            val uri = exchange.requestURI
            if (uri.path.startsWith("/t/")) hits += uri.toString().removePrefix("/t/")
            val body = docs[uri.path]?.toByteArray()
            // A length of -1 tells HttpServer that no body follows, which is used for tracking
            // hits and 404s; known documents are sent with their exact byte length.
            exchange.sendResponseHeaders(if (body != null || uri.path.startsWith("/t/")) 200 else 404, body?.size?.toLong() ?: -1)
            exchange.responseBody.use { it.write(body ?: ByteArray(0)) }
        }
        server.start()
    }

    @Test
    fun wrapperIsFollowedAndImpressionAndQuartilesAreFiredAsTheAdPlays() {
        // The wrapper leads the controller to /inline.xml, whose media file must end up loaded.
        serve(mapOf("/wrapper.xml" to wrapperVast, "/inline.xml" to inlineVast))
        val controller = AdPlaybackController(player, listener, AdConfig(progressIntervalMs = 50))
        controller.loadVast(URL("$base/wrapper.xml"))

        waitFor("the inline ad's media file") { loaded.isNotEmpty() }
        assertEquals(URL("$base/ad.mp4"), loaded.single())
        assertTrue(controller.isPlaying)

        // At 1 s the start and both impressions may fire, but none of the quartiles.
        position = 1_000
        waitFor("start and impressions") { hits.containsAll(listOf("start", "wrapper-impression")) && hits.any { it.startsWith("impression?ts=") } }
        assertTrue("timestamp macro filled", hits.none { it.contains("[TIMESTAMP]") })
        assertTrue(hits.none { it in listOf("q1", "mid", "q3", "complete") })

        // Positions 6, 11 and 16 s pass 25, 50 and 75 percent of the 20 s ad, and each step waits
        // for the matching quartile hit.
        position = 6_000
        // The wrapper's first-quartile tracking fires together with the inline one.
        waitFor("first quartile of inline and wrapper") { hits.containsAll(listOf("q1", "wrapper-q1")) }
        assertTrue("mid" !in hits)
        position = 11_000
        waitFor("midpoint") { "mid" in hits }
        position = 16_000
        waitFor("third quartile") { "q3" in hits }
        // The full position together with ended lets complete fire and the break end.
        position = 20_000
        ended = true
        waitFor("complete and end of the break") { "complete" in hits && released }
        // Progress was checked repeatedly across the steps, yet q1 fired exactly once.
        assertEquals(1, hits.count { it == "q1" })
    }

    @Test
    fun unreachableWrappedTagFiresTheWrapperErrorUrlsAndEndsTheBreak() {
        // The wrapper now points at a document that answers 404 and gains an Error URL with an
        // [ERRORCODE] macro.
        serve(mapOf("/wrapper.xml" to wrapperVast.replace("inline.xml", "missing.xml")
            .replace("<Impression>", "<Error><![CDATA[$base/t/error?code=[ERRORCODE]]]></Error><Impression>")))

        AdPlaybackController(player, listener, AdConfig(progressIntervalMs = 50)).loadVast(URL("$base/wrapper.xml"))

        waitFor("the end of the break") { released }
        // The macro must be replaced by 100 for this failure.
        waitFor("error tracking with the parse error code") { "error?code=100" in hits }
        assertTrue(loaded.isEmpty())
        // No impression fires, since no ad reached playback.
        assertTrue(hits.none { it.contains("impression") })
    }

    @Test
    fun anAdWhoseIconAndBannerHoldHtmlSnippetsStillPlays() {
        // VAST puts HTML markup, not a URL, in an HTMLResource
        val html = "<HTMLResource><![CDATA[<div class=\"banner\">Meer weten</div>]]></HTMLResource>"
        // Adds an AdChoices icon and a non-linear banner whose HTMLResource holds markup rather
        // than a URL.
        serve(mapOf("/inline.xml" to inlineVast
            .replace("<TrackingEvents>", "<Icons><Icon program=\"AdChoices\">$html</Icon></Icons><TrackingEvents>")
            .replace("</Creatives>", "<Creative><NonLinearAds><NonLinear>$html</NonLinear></NonLinearAds></Creative></Creatives>")))

        AdPlaybackController(player, listener, AdConfig(progressIntervalMs = 50)).loadVast(URL("$base/inline.xml"))

        // Also stops on release, so a break that ends without playing fails the next assertion
        // instead of timing out.
        waitFor("the ad's media file") { loaded.isNotEmpty() || released }
        assertEquals(listOf(URL("$base/ad.mp4")), loaded.toList())
    }
}
