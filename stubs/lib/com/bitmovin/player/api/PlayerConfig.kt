// Stand-in for the Bitmovin Player SDK configs (com.bitmovin.player.api.PlayerConfig, PlaybackConfig).
// No licence key is read or checked.
package com.bitmovin.player.api

import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.ui.StyleConfig

class PlaybackConfig {
    var isAutoplayEnabled: Boolean = false
}

class PlayerConfig(
    val styleConfig: StyleConfig = StyleConfig(),
    val playbackConfig: PlaybackConfig = PlaybackConfig(),
) {
    var remoteControlConfig: RemoteControlConfig? = null
}
