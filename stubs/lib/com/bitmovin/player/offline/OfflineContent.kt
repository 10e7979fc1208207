// Stand-in for the Bitmovin Player SDK's com.bitmovin.player.offline.OfflineContent.
package com.bitmovin.player.offline

import com.bitmovin.player.api.source.SourceConfig

class OfflineContent(val sourceConfig: SourceConfig)
