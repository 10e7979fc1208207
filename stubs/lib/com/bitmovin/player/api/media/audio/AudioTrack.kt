// Stand-in for the Bitmovin Player SDK media track and quality types (com.bitmovin.player.api.media.*).
package com.bitmovin.player.api.media.audio

class AudioTrack(val id: String, val label: String? = null, val language: String? = null)
