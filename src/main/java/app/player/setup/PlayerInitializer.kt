/*
 * Sets up the player library's modules once per process and creates players and stream sources
 * that depend on them. initialize first sets up analytics with the tag. It then stores the
 * application context and environment, keeping only the first values, and initializes the API,
 * stream link, page tracker and offline modules in turn. createPlayer builds player instances. The
 * nested providers read StreamLinkModule and OfflineModule, so they rely on initialize having run
 * first.
 */
package app.player.setup

import android.content.Context
import app.source.SourceResolver
import app.streamlink.GetStreamLinkNpoSourceImpl
import com.bitmovin.player.api.offline.OfflineContentManager
import nl.telmelia.player.library.data.analytics.module.AnalyticsModule
import nl.telmelia.player.library.data.components.net.ApiModule
import nl.telmelia.player.library.data.offline.module.OfflineModule
import nl.telmelia.player.library.data.stream_link.module.StreamLinkModule
import nl.telmelia.player.library.domain.analytics.model.PlayerPageTracker
import nl.telmelia.player.library.domain.common.enums.Environment
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import nl.telmelia.player.library.domain.player.model.PlayerInfo
import nl.telmelia.player.library.domain.stream_link.StreamInfoMapper
import nl.telmelia.player.library.domain.usecase.GetStreamLinkNPOSource
import nl.telmelia.player.library.presentation.bitmovin.NPOPlayerBitmovin
import nl.telmelia.player.library.presentation.model.NPOPlayerConfig
import nl.telmelia.tag.sdk.NpoTag
import player.analytics.PlayerPageTrackerProvider
import player.AudioPlayer
import player.util.DeviceUtils
import okhttp3.Interceptor

/**
 * Initialization of the player library
 */
object PlayerInitializer {

    @Volatile
    private lateinit var applicationContext: Context

    @Volatile
    private lateinit var environment: Environment

    /**
     * Initialize the player library
     */
    fun initialize(
        context: Context,
        environment: Environment,
        defaultHeaders: List<Interceptor>?,
        npoTag: NpoTag
    ) {
        // This must come before setup, because initializeModules reads AnalyticsModule.npoTag.
        AnalyticsModule.initializeDI(npoTag)
        setup(context, environment, defaultHeaders)
    }

    private fun setup(context: Context, environment: Environment, defaultHeaders: List<Interceptor>?) {
        // Only the first context is kept; a later initialize does not replace it. Storing the
        // application context keeps the field from holding an Activity.
        if (!::applicationContext.isInitialized) {
            synchronized(this) {
                applicationContext = context.applicationContext
            }
        }

        // The first environment is kept. A later call with a different one still re-runs the
        // modules, but with the stored environment.
        if (!::environment.isInitialized) {
            synchronized(this) {
                this.environment = environment
            }
        }

        // This runs on every initialize call, not only the first.
        initializeModules(defaultHeaders)
    }

    private fun initializeModules(defaultHeaders: List<Interceptor>?) {
        ApiModule.initializeDI(applicationContext, defaultHeaders)
        StreamLinkModule.initializeDI(environment = environment)
        PlayerPageTrackerProvider.initialize(
            npoTag = AnalyticsModule.npoTag,
            playerInfo = createPlayerInfo()
        )
        OfflineModule.initializeDI(context = applicationContext)
    }

    private fun createPlayerInfo(): PlayerInfo {
        // The subscriber name depends on whether the device is an Android TV.
        val subscriber = if (DeviceUtils.isAndroidTv(applicationContext)) "npoplayer-androidtv" else "npoplayer-android"

        return PlayerInfo(
            subscriber = subscriber,
            playerVersion = "0.14.6.1",
            playerConfigVersion = "1.0",
        )
    }

    /**
     * Create a new player instance for a specific page
     */
    fun createPlayer(
        context: Context,
        pageTracker: PlayerPageTracker,
        npoPlayerConfig: NPOPlayerConfig
    ): AudioPlayer {
        // Returns the concrete NPOPlayerBitmovin as an AudioPlayer, so the casts in the player
        // extensions succeed for players made here.
        return NPOPlayerBitmovin(
            context,
            pageTracker,
            npoPlayerConfig
        )
    }

    object StreamLinkProvider {
        /**
         * A new use case is built for each fetch and reads the repository from StreamLinkModule.
         */
        private fun createStreamLinkUseCase(): GetStreamLinkNPOSource {
            return GetStreamLinkNpoSourceImpl(
                streamLinkRepository = StreamLinkModule.streamLinkRepository,
                streamInfoMapper = StreamInfoMapper()
            )
        }

        /**
         * Fetch stream link
         */
        suspend fun fetchStreamLink(
            mediaId: String?,
        ): NPOSourceConfig {
            val useCase = createStreamLinkUseCase()
            // A null mediaId is passed on as an empty string.
            return useCase(mediaId.orEmpty())
        }
    }

    object OfflineProvider {
        /**
         * Get offline content manager
         */
        fun getOfflineContentManager(): SourceResolver {
            // Returns the offline module's manager, typed as a SourceResolver.
            return OfflineModule.npoOfflineContentManager
        }

        fun setDownloadServiceClass(downloadServiceClass: Class<*>) {
            OfflineContentManager.setDownloadServiceClass(downloadServiceClass)
        }
    }
}
