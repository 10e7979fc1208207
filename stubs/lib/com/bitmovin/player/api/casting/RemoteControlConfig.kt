// Stand-in for the Bitmovin Player SDK cast configs (com.bitmovin.player.api.casting.*).
package com.bitmovin.player.api.casting

import com.bitmovin.player.api.source.SourceConfig

enum class GoogleCastMediaType { Generic, Movie, TvShow, MusicTrack }

class GoogleCastMediaInfoConfig(val mediaType: GoogleCastMediaType = GoogleCastMediaType.Generic)

class RemoteControlConfig {
    var onConfigureMediaInfo: (SourceConfig) -> GoogleCastMediaInfoConfig = { GoogleCastMediaInfoConfig() }
}
