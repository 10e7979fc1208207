/*
 * Wraps OfflineContentCallbacks as Parcel bytes so the JSON surrogate can store them;
 * deserializeWithOfflineContentSurrogate reverses this with ParcelUtil.unmarshall.
 */
package com.bitmovin.player.core.offline2

import com.bitmovin.player.util.ParcelUtil
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.offline.persistence.ParceledOfflineContentCallbacks")
@JvmInline
internal value class ParceledOfflineContentCallbacks(val data: ByteArray) {
    // marshal the callbacks to prepare them for storage
    constructor(offlineContentCallbacks: OfflineContentCallbacks) : this(ParcelUtil.marshall(offlineContentCallbacks))
}
