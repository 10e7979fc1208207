// Stand-in for the Bitmovin Player SDK's com.bitmovin.player.api.media.subtitle.SubtitleTrack.
package com.bitmovin.player.api.media.subtitle

class SubtitleTrack(
    val url: String? = null,
    val label: String? = null,
    val id: String,
    val isDefault: Boolean = false,
    val language: String? = null,
)
