package nl.telmelia.tag.sdk

import android.content.Context
import nl.telmelia.tag.sdk.internal.utils.Logger
import nl.telmelia.tag.sdk.internal.utils.TimeProvider

/**
 * Context which is passed for Tag plugins construction.
 */
public data class PluginContext(
    val androidContext: Context,
    val brandId: Int,
    val logger: Logger,
    val timeProvider: TimeProvider,
)
