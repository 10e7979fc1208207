// Stand-in for the Bitmovin Player SDK's com.bitmovin.player.api.media.audio.quality.AudioQuality.
package com.bitmovin.player.api.media.audio.quality

class AudioQuality(val id: String, val label: String? = null, val bitrate: Int = 0)
