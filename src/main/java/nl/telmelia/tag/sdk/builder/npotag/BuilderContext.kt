/*
 * Holds the app context and settings an NpoTag is built from; brand, brandId, platform and
 * platformVersion start null and are checked during building.
 */
package nl.telmelia.tag.sdk.builder.npotag

import android.content.Context
import nl.telmelia.tag.sdk.PluginsFactory
import nl.telmelia.tag.sdk.model.EnvironmentType

data class BuilderContext(
    val applicationContext: Context,
    val brand: String? = null,
    val brandId: Int? = null,
    val platform: String? = null,
    val platformVersion: String? = null,
    val environment: EnvironmentType? = null,
    val isDebug: Boolean = false,
    val pluginsFactory: PluginsFactory? = null
)
