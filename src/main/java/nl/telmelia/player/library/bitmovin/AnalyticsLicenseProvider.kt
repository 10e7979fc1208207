/*
 * Builds an analytics config on each call from the license keys found in the license bundle.
 */
package nl.telmelia.player.library.bitmovin

import android.os.BaseBundle
import com.bitmovin.analytics.BitmovinAnalyticsConfig
import metadata.LicenseBundle
import app.player2.PlayerContainer

internal class AnalyticsLicenseProvider(
    private val module: PlayerContainer,
) : () -> BitmovinAnalyticsConfig {
    override fun invoke(): BitmovinAnalyticsConfig {
        val licenseBundle: BaseBundle = LicenseBundle.of(module.applicationContext)
        val (analyticsLicenseKey, playerLicenseKey) = Pair(
            licenseBundle.getString("BITMOVIN_ANALYTICS_LICENSE_KEY"),
            licenseBundle.getString("BITMOVIN_PLAYER_LICENSE_KEY"),
        )

        // With both keys the two-argument constructor is used, and with only the analytics key the
        // one-argument one. Without an analytics key the no-argument config is built, even when a
        // player key is present.
        return when {
            analyticsLicenseKey != null && playerLicenseKey != null -> BitmovinAnalyticsConfig(
                analyticsLicenseKey,
                playerLicenseKey,
            )
            analyticsLicenseKey != null -> BitmovinAnalyticsConfig(analyticsLicenseKey)
            else -> BitmovinAnalyticsConfig()
        }
    }
}
