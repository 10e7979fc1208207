/*
 * Rebuilds an OfflineContent from stored bytes by trying three formats in turn: a JSON surrogate
 * that carries its callbacks as a parceled blob, a Parcel of the whole object, and plain JSON of
 * OfflineContent. Each private helper swallows any Throwable and returns null, so the chain falls
 * through to the next attempt. An IllegalStateException is thrown only when all three fail.
 */
package com.bitmovin.player.core.offline2

import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.base.internal.logging.InternalLogger
import com.bitmovin.player.core.offline.offlineContentCreator
import com.bitmovin.player.core.parcel.getOfflineContentCallbacksCreator
import com.bitmovin.player.core.serialization.JsonConfig
import com.bitmovin.player.offline.OfflineContent
import com.bitmovin.player.util.ParcelUtil
import kotlinx.serialization.decodeFromString

/**
 * The first non-null result wins, so bytes that decode as a surrogate never reach the Parcel or
 * plain-JSON attempts.
 */
internal fun ByteArray.deserialize(): OfflineContent {
    return tryDeserializeWithSurrogate()
        ?: unmarshallOfflineContent()
        ?: deserializeFromString()
        ?: throw IllegalStateException("Could not recreated/deserialize OfflineContent from stored data")
}

/**
 * Unlike its wrapper, this throws on malformed surrogate JSON. A callback decoding failure is
 * tolerated: the content is still created, but without the Widevine or resource identifier
 * callbacks.
 */
internal fun ByteArray.deserializeWithOfflineContentSurrogate(): OfflineContent {
    val surrogate = JsonConfig.surrogateJson().decodeFromString<OfflineContentSurrogate>(decodeToString())

    // try to decode offlineContentCallbacks from parceledCallbacks offlineContentCallbacks might have changed their internal format, then decoding will fail
    val callbacks = try {
        ParcelUtil.unmarshall(surrogate.parceledCallbacks.data, getOfflineContentCallbacksCreator()) as OfflineContentCallbacks
    } catch (e: Throwable) {
        InternalLogger.debug("Could not reconstruct callbacks for offline content.", e)
        null
    }

    val sourceConfig = surrogate.sourceConfig

    // Callbacks are reattached only when both the decoded callbacks hold Widevine callbacks and
    // drmConfig is a WidevineConfig; other DRM configs are left as decoded.
    callbacks?.drmCallbacks?.widevineCallbacks?.run {
        (sourceConfig.drmConfig as? WidevineConfig)?.let {
            it.setPrepareMessageCallback(prepareMessageCallback)
            it.setPrepareLicenseCallback(prepareLicenseCallback)
        }
    }

    // surrogate.sourceConfig is the same object as sourceConfig, so it carries any callbacks set
    // above.
    return OfflineContent.create(surrogate.contentId, surrogate.rootFolder, surrogate.sourceConfig, callbacks?.resourceIdentifierCallback)
}

private fun ByteArray.unmarshallOfflineContent() = try {
    val offlineContent = ParcelUtil.unmarshall(this, offlineContentCreator) as OfflineContent
    offlineContent
} catch (_: Throwable) {
    null
}

private fun ByteArray.deserializeFromString() = try {
    val offlineContent = JsonConfig.defaultJson().decodeFromString<OfflineContent>(String(this, Charsets.UTF_8))
    offlineContent
} catch (_: Throwable) {
    null
}

private fun ByteArray.tryDeserializeWithSurrogate() = try {
    val offlineContent = deserializeWithOfflineContentSurrogate()
    offlineContent
} catch (_: Throwable) {
    null
}
