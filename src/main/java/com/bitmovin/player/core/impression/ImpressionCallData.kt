/*
 * Holds the fields of an impression call for kotlinx serialization: version defaults to a fixed
 * string, utcTimestamp is written under the name timestamp, and isStoredImpression is never
 * serialized.
 */
package com.bitmovin.player.core.impression

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
internal class ImpressionCallData (
    @SerialName("version")
    val version: String = "3.37.2",
    val domain: String,
    val key: String,
    @SerialName("timestamp")
    val utcTimestamp: Long? = null,
    val platform: String,
    val type: String,
    @Transient
    val isStoredImpression: Boolean = false
)
