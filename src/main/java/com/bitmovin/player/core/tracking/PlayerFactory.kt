/*
 * Creates players. It resolves the license key, opens a PlayerSession, picks an adapter factory
 * from the ad flag plus the cast and filtering flags, and then attaches the adapter to its
 * DefaultPlayer. It also has helpers to read the key from manifest meta-data and to emit warning
 * events.
 */
package com.bitmovin.player.core.tracking

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.deficiency.exception.LicenseKeyMissingException
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.base.internal.util.EnvironmentUtil
import com.bitmovin.player.casting.BitmovinCastManager
import com.bitmovin.player.core.advertising.PlaybackEventFilter
import com.bitmovin.player.core.di.AdPlayerAdapterFactory
import com.bitmovin.player.core.di.CastFilteringPlayerAdapterFactory
import com.bitmovin.player.core.di.CastPlayerAdapterFactory
import com.bitmovin.player.core.di.DefaultPlayerAdapterFactory
import com.bitmovin.player.core.di.FilteringPlayerAdapterFactory
import com.bitmovin.player.core.event.EventEmitter3
import com.bitmovin.player.core.source.InternalSource
import com.bitmovin.player.core.source.PlayerSession

/**
 * Emits a Warning event with the IncorrectApiUsage code and the given message.
 */
private fun EventEmitter3.emitIncorrectApiUsageWarning(message: String) {
    emit(PlayerEvent.Warning(PlayerWarningCode.IncorrectApiUsage, message))
}

/**
 * Emits a Warning event with the FeatureContextuallyUnsupported code.
 */
private fun EventEmitter3.emitFeatureUnsupportedWarning(message: String) {
    emit(PlayerEvent.Warning(PlayerWarningCode.FeatureContextuallyUnsupported, message))
}

fun PlaylistConfig.toInternalSources(): List<InternalSource> {
    // Throws ClassCastException if any source is not an InternalSource.
    return sources.map { it as InternalSource }
}

/**
 * Ad players always use a fixed key. Otherwise the config key comes first, then the manifest key,
 * and a LicenseKeyMissingException is thrown when neither exists.
 */
private fun resolveLicenseKey(context: Context, playerConfig: PlayerConfig, isAdPlayer: Boolean): String {
    if (isAdPlayer) return "advertising"

    return playerConfig.key ?: context.readLicenseKeyFromManifest() ?: throw LicenseKeyMissingException()
}

fun createPlayer(context: Context, playerConfig: PlayerConfig, isAdPlayer: Boolean = false): Player {
    val playerSession = PlayerSession(
        resolveLicenseKey(
            context = context,
            playerConfig = playerConfig,
            isAdPlayer = isAdPlayer,
        ),
    )

    // Casting counts only when the cast manager is initialized and the player config enables it.
    val isCastEnabled = BitmovinCastManager.isInitialized() && playerConfig.remoteControlConfig.isCastEnabled
    val isFilteringEnabled = PlaybackEventFilter.isEnabled()

    // The ad flag wins over everything else. After that, the four cast/filtering combinations each
    // map to one factory; for example, cast enabled with filtering disabled uses
    // CastPlayerAdapterFactory.
    val adapter = if (isAdPlayer) {
        AdPlayerAdapterFactory.factory().create(context, playerConfig, playerSession)
    } else if (!isCastEnabled && !isFilteringEnabled) {
        DefaultPlayerAdapterFactory.factory().create(context, playerConfig, playerSession)
    } else if (isCastEnabled && !isFilteringEnabled) {
        CastPlayerAdapterFactory.factory().create(context, playerConfig, playerSession)
    } else if (!isCastEnabled && isFilteringEnabled) {
        FilteringPlayerAdapterFactory.factory().create(context, playerConfig, playerSession)
    } else {
        CastFilteringPlayerAdapterFactory.factory().create(context, playerConfig, playerSession)
    }

    // The cast throws ClassCastException if the adapter's player is not a DefaultPlayer. The
    // adapter is attached before the player is returned.
    val player = adapter.player as DefaultPlayer
    player.attachAdapter(adapter)
    return player
}

/**
 * Any exception from the package manager becomes null, so a missing key falls back to the next
 * source in resolveLicenseKey.
 */
internal fun Context.readLicenseKeyFromManifest(): String? = runCatching {
    // From Tiramisu on, getApplicationInfo takes ApplicationInfoFlags. Older SDKs use the int-flag
    // overload.
    val applicationInfo = if (EnvironmentUtil.getBuildSdkInt() >= Build.VERSION_CODES.TIRAMISU) {
        packageManager.getApplicationInfo(
            applicationContext.packageName,
            PackageManager.ApplicationInfoFlags.of(
                PackageManager.GET_META_DATA.toLong(),
            ),
        )
    } else {
        packageManager.getApplicationInfo(
            applicationContext.packageName,
            PackageManager.GET_META_DATA,
        )
    }
    // metaData is null when the application declares no meta-data, and the result is then null.
    applicationInfo.metaData?.getString("BITMOVIN_PLAYER_LICENSE_KEY")
}.getOrNull()
