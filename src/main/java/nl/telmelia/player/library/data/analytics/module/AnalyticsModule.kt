/*
 * Keeps a single NpoTag analytics tracker for the process, stored by either initializeDI overload
 * and read through npoTag. One overload builds the tracker from an AnalyticsConfiguration and an
 * Android context, setting brand, platform, environment, debug flag and two plugins; the other
 * stores an instance that is already built. Once the field is set, further calls see it
 * initialized and change nothing.
 */
package nl.telmelia.player.library.data.analytics.module

import android.content.Context
import environment.EnvironmentMapper
import nl.telmelia.player.library.domain.analytics.model.AnalyticsConfiguration
import nl.telmelia.tag.sdk.NpoTag
import nl.telmelia.tag.sdk.PluginContext
import nl.telmelia.tag.sdk.TagPlugin
import nl.telmelia.tag.sdk.atinternet.ATInternetPlugin
import nl.telmelia.tag.sdk.govolteplugin.GovoltePlugin

internal object AnalyticsModule {

    /**
     * Volatile so that a tracker assigned under the lock is visible to npoTag readers on other
     * threads.
     */
    @Volatile
    private lateinit var npoTagInternal: NpoTag

    fun initializeDI(
        analyticsConfiguration: AnalyticsConfiguration,
        context: Context
    ) {
        if (!::npoTagInternal.isInitialized) {
            synchronized(this) {
                npoTagInternal = setupNPOTag(analyticsConfiguration, context)
            }
        }
    }

    fun initializeDI(npoTag: NpoTag) {
        if (!::npoTagInternal.isInitialized) {
            synchronized(this) {
                npoTagInternal = npoTag
            }
        }
    }

    /**
     * The plugins are created in the factory lambda from the PluginContext that the lambda is
     * handed.
     */
    private fun setupNPOTag(analyticsConfiguration: AnalyticsConfiguration, context: Context): NpoTag {
        return NpoTag.builder()
            .withContext(context)
            .withBrand(analyticsConfiguration.brand, analyticsConfiguration.brandId)
            .withPlatform(
                analyticsConfiguration.platform,
                analyticsConfiguration.platformVersion,
            )
            .withPluginsFactory { pluginContext: PluginContext ->
                setOf<TagPlugin>(
                    GovoltePlugin(
                        pluginContext,
                        "https://collector.example/",
                    ),
                    ATInternetPlugin(pluginContext),
                )
            }
            .withEnvironment(EnvironmentMapper.map(analyticsConfiguration.environment))
            .withDebug(analyticsConfiguration.withDebug)
            .build()
    }

    /**
     * Throws UninitializedPropertyAccessException if no initializeDI call has run yet.
     */
    val npoTag: NpoTag
        get() = npoTagInternal
}
