// Stand-in for the Sonos UPnP controller library (see SonosDevice): its event and queue models.
package com.dratarel.esap.sonos_controller.sonos.model

enum class SonosPlayState { PLAYING, PAUSED_PLAYBACK, ERROR, TRANSITIONING, STOPPED }

class SonosTrackInfo(val position: Int, val duration: Int)

class SonosEvent(val track: SonosTrackInfo?)

class SonosQueueItem(val albumArtURI: String)
