/*
 * Playback surface the controller drives: it loads and plays ad media, places and toggles the
 * icon, shows ad counters and skip, and reports polled progress.
 */
package ad.vast.tracking

import java.net.URL

interface AdsPlayerInterface {
  fun getPlaybackProgress(): PlayerProgressState

  fun playMedia()

  fun loadMediaFile(mediaUrl: URL)

  fun loadIconUrl(iconUrl: URL)

  fun setIconPosition(width: Int?, height: Int?, xPosition: Int?, yPosition: Int?)

  fun updateAdPosition(totalAds: Int, position: Int, leftTime: Int, skipAfter: Int)

  fun enableSkip()

  fun showIcon()

  fun hideIcon()

  fun resetPlayer()

  fun startAd()

  fun pauseAd()
}
