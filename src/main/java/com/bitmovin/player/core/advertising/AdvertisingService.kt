/*
 * Contract for an ad playback service: read-only playback state plus controls for scheduling,
 * playing, skipping and volume, and disposable when done.
 */
package com.bitmovin.player.core.advertising

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.base.internal.Disposable

interface AdvertisingService : Disposable {
    val isAd: Boolean
    val isPlaying: Boolean
    val isPaused: Boolean
    val currentTime: Double
    val duration: Double

    fun scheduleAd(adItem: AdItem)
    fun play()
    fun pause()
    fun skipAd()
    fun mute()
    fun unmute()
    fun setVolume(volumeLevel: Int)
}
