// Stand-in for the Sonos UPnP controller library that the esap Sonos classes use (not in the
// tree, no registry serves it): a speaker found on the LAN, with the members the project calls.
// It keeps its queue and play state in memory; no network traffic.
package com.dratarel.esap.sonos_controller.sonos

import com.dratarel.esap.sonos_controller.sonos.listener.BaseSonosPlayer
import com.dratarel.esap.sonos_controller.sonos.model.SonosPlayState
import com.dratarel.esap.sonos_controller.sonos.model.SonosQueueItem
import com.dratarel.esap.sonos_controller.sonos.model.SonosTrackInfo

class SonosDevice(
    val ipAddress: String,
    val deviceName: String? = null,
    val roomName: String? = null,
    val zoneName: String? = null
) {
    private val queue = mutableListOf<SonosQueueItem>()
    private val listeners = mutableListOf<BaseSonosPlayer>()
    var playState: SonosPlayState = SonosPlayState.STOPPED
        private set
    var currentTrack: SonosTrackInfo? = null
        private set

    fun addListener(listener: BaseSonosPlayer) { listeners += listener }
    fun removeListener(listener: BaseSonosPlayer) { listeners -= listener }
    fun queueItems(start: Int, count: Int): MutableList<SonosQueueItem> = queue.drop(start).take(count).toMutableList()
    fun clearQueue() = queue.clear()
    fun addToQueue(uri: String, item: SonosQueueItem) { queue += item }
    fun insertIntoQueue(index: Int, uri: String, item: SonosQueueItem) = queue.add(index, item)
    fun removeFromQueue(index: Int) { queue.removeAt(index) }
    fun playUri(uri: String, item: SonosQueueItem) { currentTrack = SonosTrackInfo(0, 0); play() }
    fun skipTo(index: Int) { currentTrack = SonosTrackInfo(0, 0) }
    fun seek(position: Int) { currentTrack = SonosTrackInfo(position, currentTrack?.duration ?: 0) }
    fun play() { playState = SonosPlayState.PLAYING }
    fun pause() { playState = SonosPlayState.PAUSED_PLAYBACK }
    fun stop() { playState = SonosPlayState.STOPPED }
}
