// Stand-in for the Bitmovin Player SDK's com.bitmovin.player.api.media.video.quality.VideoQuality.
package com.bitmovin.player.api.media.video.quality

class VideoQuality(val id: String, val label: String? = null, val bitrate: Int = 0, val width: Int = 0, val height: Int = 0)
