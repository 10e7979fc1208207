// Stand-in for the Bitmovin Player SDK's com.bitmovin.player.api.event.data.SeekPosition.
package com.bitmovin.player.api.event.data

import com.bitmovin.player.api.source.Source

class SeekPosition(val source: Source, val time: Double)
