/*
 * Adapts the SDK's plugin interface to Piano analytics. start applies the collect domain, the
 * brand id as site and UUID visitor ids to the PianoAnalytics instance obtained from the Android
 * context. submit hands each event to a throttler, whose callback forwards it to the
 * EventDispatcher. The dispatcher sends page and click events through PianoAnalytics and stream
 * events through a Media tracker that wraps the same instance. Configuration is applied only in
 * start, so start is expected before submit.
 */
package nl.telmelia.tag.sdk.atinternet

import io.piano.analytics.Configuration
import io.piano.analytics.PianoAnalytics
import kotlin.time.Duration.Companion.seconds
import nl.telmelia.tag.sdk.PluginContext
import nl.telmelia.tag.sdk.TagPlugin
import nl.telmelia.tag.sdk.model.TagEvent
import nl.telmelia.tag.sdk.throttler.EventThrottler
import nl.telmelia.tag.sdk.throttler.EventThrottlerImpl
import nl.telmelia.tag.sdk.throttler.ThrottlerConfig
import io.piano.analytics.avinsights.Media

/**
 * AtInternet tracking plugin which sends [TagEvent] to AtInternet's Piano analytics
 */
public class ATInternetPlugin(
    private val pluginContext: PluginContext,
) : TagPlugin {
    private val pianoAnalytics = PianoAnalytics.getInstance(
        pluginContext.androidContext,
    )
    private val pianoMediaTracker = Media(pianoAnalytics)
    private val eventMapper = EventMapperImpl()
    private val eventDispatcher =
        EventDispatcher(
            pianoAnalytics,
            pianoMediaTracker,
            eventMapper,
            pluginContext.logger,
        )
    /**
     * The timing is fixed: a 60-second first period with a 10-second interval inside it, then a
     * 60-second default interval. The throttler decides if and when the dispatch callback runs for
     * each submitted event.
     */
    private val eventThrottler: EventThrottler =
        EventThrottlerImpl(
            pluginContext.timeProvider,
            ThrottlerConfig(
                firstPeriod = 60.seconds,
                firstPeriodInterval = 10.seconds,
                defaultEventInterval = 60.seconds,
            ),
        )

    public override fun start() {
        configurePiano()
    }

    public override fun stop() {
        // no-op
    }

    public override fun submit(event: TagEvent) {
        eventThrottler.throttleIfNecessary(event) { eventDispatcher.dispatch(it) }
    }

    private fun configurePiano() {
        val pianoConfiguration = Configuration.Builder()
            .withCollectDomain(BASE_DOMAIN)
            .withSite(pluginContext.brandId)
            .withVisitorIDType(Configuration.VisitorIDType.UUID)
            .build()
        pianoAnalytics.setConfiguration(pianoConfiguration)
    }

    public companion object {
        private const val BASE_DOMAIN = "atconnect.broadcaster.example"
    }
}
