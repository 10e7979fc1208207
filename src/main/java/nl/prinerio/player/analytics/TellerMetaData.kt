/*
 * Holds the per-asset metadata that TellerApiClient parses with Gson, and each SerializedName
 * gives its JSON key. All fields but broadcastMode are nullable, and broadcastMode maps "clip" or
 * "live" to a constant.
 */
package nl.prinerio.player.analytics

import com.google.gson.annotations.SerializedName

data class TellerMetaData(@SerializedName("videoId") val videoId: String?,
                             @SerializedName("duration") val duration: Long?,
                             @SerializedName("streamType") val streamType: String?,
                             @SerializedName("programName") val programName: String?,
                             @SerializedName("broadcasterName") val broadcasterName: String?,
                             @SerializedName("videoLabel") val videoLabel: String?,
                             @SerializedName("broadcastMode") val broadcastMode: BroadcastMode)
