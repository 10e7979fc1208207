/*
 * Holds the application context and two lazy values, each built on first access by a provider
 * given this container; reading analyticsConfig forces the second.
 */
package app.player2

import android.content.Context
import nl.telmelia.player.library.bitmovin.AnalyticsLicenseProvider
import nl.telmelia.player.library.bitmovin.BitmovinPlayerConfigProvider

class PlayerContainer(val applicationContext: Context) {
	val player = lazy(BitmovinPlayerConfigProvider(this))
	val mediaModule = lazy(AnalyticsLicenseProvider(this))
	val analyticsConfig get() = mediaModule.value
}
