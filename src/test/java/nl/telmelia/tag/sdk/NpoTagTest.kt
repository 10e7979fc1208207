/*
 * Builds an NpoTagImpl by hand from the real id managers, an IdRepositoryImpl on DataStore and the
 * real context providers. Two parts differ: an NmoDamApi that only records the DAM ids it is
 * given, and one TagPlugin that queues every event. Events arrive on Dispatchers.IO threads, so
 * the test thread waits on blocking queues with a five-second limit instead of reading results
 * directly. The single test takes a page tracker through a page view and a click, then a stream
 * tracker through start and seek. It checks the fields each event carries, where the DAM id
 * appears, and that the party and session ids agree.
 */
package nl.telmelia.tag.sdk

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import nl.telmelia.tag.sdk.internal.data.DamIdService
import nl.telmelia.tag.sdk.internal.data.id.Base36Encoder
import nl.telmelia.tag.sdk.internal.data.id.DamIdGeneratorImpl
import nl.telmelia.tag.sdk.internal.data.id.IdGenerator
import nl.telmelia.tag.sdk.internal.data.id.IdRepositoryImpl
import nl.telmelia.tag.sdk.internal.data.id.RandomIdGeneratorImpl
import nl.telmelia.tag.sdk.internal.data.network.NmoDamApi
import nl.telmelia.tag.sdk.internal.domain.InferredContextProviderImpl
import nl.telmelia.tag.sdk.internal.domain.NpoTagImpl
import nl.telmelia.tag.sdk.internal.domain.PlatformContextProviderImpl
import nl.telmelia.tag.sdk.internal.domain.id.DamIdManager
import nl.telmelia.tag.sdk.internal.domain.id.PartyIdManager
import nl.telmelia.tag.sdk.internal.domain.id.SessionIdManager
import nl.telmelia.tag.sdk.internal.domain.model.TagContext
import nl.telmelia.tag.sdk.internal.utils.DefaultLogger
import nl.telmelia.tag.sdk.internal.utils.TimeProviderImpl
import nl.telmelia.tag.sdk.model.ClickType
import nl.telmelia.tag.sdk.model.EventType
import nl.telmelia.tag.sdk.model.TagEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The NpoTag as NpoTagFactoryImpl wires it, with the DAM endpoint replaced by a recorder.
 */
@RunWith(RobolectricTestRunner::class)
class NpoTagTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A blocking queue because submit is called from IO threads while the test thread waits in
     * poll.
     */
    private val received = LinkedBlockingQueue<TagEvent>()
    private val submittedDamIds = LinkedBlockingQueue<String>()

    /**
     * Build order follows the constructor arguments: PartyIdManager takes the SessionIdManager.
     * The one repository is shared by every id manager and by DamIdService, so all of them read
     * and write the same stored ids.
     */
    private val npoTag: NpoTag = run {
        val time = TimeProviderImpl()
        val logger = DefaultLogger("test", true)
        val ids = RandomIdGeneratorImpl(IdGenerator(Base36Encoder()), time)
        // Stored ids go to the DataStore file "tag-test" in the application's files, read through
        // Moshi with Kotlin reflection.
        val repository = IdRepositoryImpl(
            PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("tag-test") },
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build(),
        )
        val sessions = SessionIdManager(repository, ids, time, logger)
        val parties = PartyIdManager(repository, ids, sessions, logger)
        val damIds = DamIdManager(repository, DamIdGeneratorImpl(time), time, logger)
        // Every submit succeeds and only records the id, so DamIdService never sees a network
        // failure.
        val damApi = object : NmoDamApi {
            override suspend fun submitDamId(damId: String, vendor: String) {
                submittedDamIds.add(damId)
            }
        }
        // The brand "brand" and the number 42 set here come back on every event through
        // tagContext.
        NpoTagImpl(
            TagContext("brand", 42, "app", "1.0", null, true),
            InferredContextProviderImpl(ids, time, parties, sessions, damIds),
            PlatformContextProviderImpl(context),
            parties,
            ids,
            DamIdService(damApi, time, damIds, repository, logger),
            setOf(object : TagPlugin {
                // The plugin's start and stop do nothing; only submit is exercised.
                override fun start() {}
                override fun stop() {}
                override fun submit(event: TagEvent) {
                    received.add(event)
                }
            }),
            CoroutineScope(Dispatchers.IO),
            logger,
        )
    }

    /**
     * Waits up to five seconds for the next event. A timeout gives null, which the !! turns into a
     * failure.
     */
    private fun next() = received.poll(5, TimeUnit.SECONDS)!!

    @Test
    fun pageViewClickAndStreamEventsReachThePluginWithTheirFields() {
        // Chapter three and the other custom labels are null. Only "page", the second custom
        // label, is checked, as customLabel2.
        val page = npoTag.pageTrackerBuilder()
            .withPageName("index")
            .withChapters("home", "podcast", null)
            .withProgram("program")
            .withCustomLabels("extra", "page", null, null, null)
            .build()

        page.pageView()
        val view = next()
        assertEquals(EventType.PAGE_VIEW, view.eventType)
        assertEquals("index", view.pageEvent.pageContext.pageName)
        assertEquals("home", view.pageEvent.pageContext.chapter1)
        assertEquals("podcast", view.pageEvent.pageContext.chapter2)
        assertEquals("program", view.pageEvent.pageContext.program)
        assertEquals("page", view.pageEvent.pageContext.customLabel2)
        assertEquals("brand", view.tagContext.brand)
        // The party id on the event equals the one NpoTag exposes, since both come from the same
        // PartyIdManager.
        assertEquals(npoTag.partyId, view.inferredContext.partyId)
        // A page view carries the DAM id, which is then submitted once.
        assertEquals(view.inferredContext.damId, submittedDamIds.poll(5, TimeUnit.SECONDS))

        page.click("play", ClickType.Action(), "player", "button-play", "title")
        val click = next()
        assertEquals(EventType.CLICK, click.eventType)
        assertEquals("play", click.pageEvent.clickEvent!!.name)
        assertEquals("button-play", click.pageEvent.clickEvent!!.chapter2)
        // A click carries no DAM id, unlike the page view before it and the stream start after it.
        assertNull(click.inferredContext.damId)
        // Both events fall in one session, so they share its id.
        assertEquals(view.inferredContext.sessionId, click.inferredContext.sessionId)

        // Built from the page tracker, so stream events keep the page context; the seek below
        // still reports the page name "index".
        val stream = page.streamTrackerBuilder()
            .withStreamLength(1800.0)
            .withStreamId("stream-1")
            .withPlayerId("player")
            .withAVType(avType = "AUDIO")
            .withPlayerVersion("0.14.6.1")
            .withSkoPlayerVersion("sko")
            .withLiveStream(false)
            .build()
        stream.start(0.0)
        val start = next()
        assertEquals(EventType.STREAM_START, start.eventType)
        assertNotNull(start.inferredContext.damId)
        stream.seek(seekFrom = 12.5, seekUntil = 300.0)
        val seek = next()
        assertEquals(EventType.STREAM_SEEK, seek.eventType)
        // The stream position takes the seek target, 300, while the starting point, 12.5, goes to
        // seekFrom.
        assertEquals(300.0, seek.pageEvent.streamEvent!!.streamPosition, 0.0)
        assertEquals(12.5, seek.pageEvent.streamEvent!!.seekFrom!!, 0.0)
        assertEquals("stream-1", seek.pageEvent.streamEvent!!.streamContext.streamId)
        assertEquals(1800.0, seek.pageEvent.streamEvent!!.streamContext.streamLength, 0.0)
        assertEquals("index", seek.pageEvent.pageContext.pageName)
    }
}
