// Stand-in for the Bitmovin Player SDK's com.bitmovin.player.api.media.thumbnail.ThumbnailTrack.
package com.bitmovin.player.api.media.thumbnail

class ThumbnailTrack(val url: String)
