/*
 * Drives playback and tracking for a list of VAST ads. VastLoader reports results through the
 * listener methods, and onAdsLoaded starts the ads in order. For each ad, playCurrentAd picks a
 * media file and an optional icon, hands them to adsPlayer and starts a fixed-rate timer. Each
 * timer tick is posted to the main thread, where it polls progress, fires quartile, impression,
 * offset, icon and viewability URLs, and moves to the next ad when playback has ended. Every
 * tracking URL first passes through addMacros, which fills values from the shared AdTrackingState;
 * per-ad "sent" flags live on currentAd.adInfo.
 */
package ad.vast.tracking

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import nl.telmelia.vaster.library.model.Ad
import nl.telmelia.vaster.library.model.Impression
import nl.telmelia.vaster.library.model.Tracking
import nl.telmelia.vaster.library.model.TrackingEventType
import nl.telmelia.vaster.library.model.URLAndID
import nl.telmelia.vaster.library.parser.VastLoader
import nl.telmelia.vaster.library.parser.VastLoaderListener
import java.net.URL
import java.util.Timer
import java.util.TimerTask
import timber.log.Timber

/**
 * adsPlayer renders the ad; mainPlayer receives every log line, is cleared when ads start and is
 * released when they finish.
 */
class AdPlaybackController(
  adsPlayerInterface: AdsPlayerInterface,
  mainContentPlayerInterface: AdEventListener,
  private val config: AdConfig
) : VastLoaderListener {

  private val iconMimeTypes = listOf("image/png", "image/jpeg", "image/bmp")
  private val videoMimeTypes = listOf("video/mp4", "video/webm", "video/3gpp", "video/mpeg", "video/ogg", "")

  private val trackingSender = TrackingClient(true)

  /**
   * Replaced wholesale by onAdsLoaded; currentAd can be a reserve ad that is not in this list.
   */
  private val ads = mutableListOf<Ad>()
  private var currentAd = Ad()
  /**
   * Shared source for macro values; errorCode is set only while error URLs are being built.
   */
  private val macroValues = AdTrackingState()

  private val adsPlayer = adsPlayerInterface
  private val mainPlayer = mainContentPlayerInterface

  private var currentAdIndex = 0
  private var progressTimer: Timer? = null
  private var playing = false

  /**
   * The first ad in the list whose media failed; while non-null, playCurrentAd keeps the reserve
   * already placed in currentAd instead of reloading from ads. It is cleared whenever playback
   * moves to the next list entry.
   */
  private var failedAd: Ad? = null

  val context: Context
    get() = mainPlayer.getContext()

  /**
   * Kotlin runs initializers in declaration order, so this runs before vastParser below is built
   * and the loader sees the filled-in config.
   */
  init {
    applyConfigDefaults()
  }

  private val vastParser = VastLoader(this, config)

  val isPlaying: Boolean
    get() = playing

  private fun playNextAd() {
    failedAd = null

    // Ends playback when no entry follows; for example, with 3 ads and index 2, 3 >= 3 stops
    // everything.
    if (currentAdIndex + 1 >= ads.size) {
      mainPlayer.logEvent("all ads played")
      stopProgressTimer()

      stopAdPlayback()
      return
    }

    currentAdIndex++
    playCurrentAd()
  }


  private fun startAdPlayback() {
    playing = true
    currentAdIndex = 0

    mainPlayer.clear()
    adsPlayer.startAd()

    playCurrentAd()
  }

  /**
   * Sets errorCode so the error macro is filled, then resets it to NO_ERROR so later tracking URLs
   * don't carry it; URLs are joined with CRLF into one log entry.
   */
  private fun sendErrorTracking(urls: List<URL>, error: VastErrorCode) {
    if (urls.isEmpty()) {
      mainPlayer.logEvent("ERROR event occurred but no tracking available", error.toString())
    } else {
      macroValues.errorCode = error

      var debugOutput = ""

      urls.forEach { url ->
        val action = addMacros(url)
        trackingSender.fireUrl(action)

        if (debugOutput.isNotEmpty()) {
          debugOutput += "\r\n"
        }
        debugOutput += action
      }

      macroValues.errorCode = VastErrorCode.NO_ERROR
      mainPlayer.logEvent("ERROR event", debugOutput)
    }
  }

  private fun sendIconViewTracking(urls: List<URL>) {
    if (urls.isEmpty()) {
      mainPlayer.logEvent("icon view event occurred but no tracking available")
    } else {
      var playerDebugMessage = ""

      urls.forEach { url ->
        val action = addMacros(url)
        trackingSender.fireUrl(action)

        if (playerDebugMessage.isNotEmpty()) {
          playerDebugMessage += "\r\n"
        }
        playerDebugMessage += action
      }

      mainPlayer.logEvent("event icon view", playerDebugMessage)
    }
  }

  private fun sendImpressionTracking(impressions: List<Impression>) {
    if (impressions.isEmpty()) {
      mainPlayer.logEvent("impression event occurred but no tracking available")
    } else {
      var playerDebugMessage = ""
      var playerDebugTitle = ""

      impressions.forEach {
        val action = addMacros(URL(it.url))
        trackingSender.fireUrl(action)

        if (playerDebugMessage.isNotEmpty()) {
          playerDebugMessage += "\r\n"
        }
        playerDebugMessage += action
        playerDebugTitle = "event IMPRESSION"
      }

      mainPlayer.logEvent(playerDebugTitle, playerDebugMessage)
    }
  }

  /**
   * Each pair's second value marks that offset tracking as fired, so each one fires at most once
   * per ad. An absolute offset of 5000 ms fires on the first tick at or after 5000; percentage
   * offsets are converted against durationMs. Offsets passed between two ticks all fire together
   * in one batch.
   */
  private fun sendProgressTracking(
    timeMillis: Long,
    durationMs: Long,
    trackings: List<MutablePair<Tracking, Boolean>>
  ) {
    val actions = mutableListOf<URL>()

    trackings.forEach { entry ->
      if (!entry.second && entry.first.url != null) {
        val tracking = entry.first

        tracking.offset?.let {
          if (it.isPercent) {
            Timber.d("PET e " + it.getOffsetByPercentage(durationMs))
          }
          if (!it.isPercent) {
            Timber.d("PET e " + it.offset)
          }
          val isMarker =
            (it.isPercent && timeMillis >= it.getOffsetByPercentage(durationMs)) || (!it.isPercent && timeMillis >= it.offset)

          if (isMarker) {
            actions.addNonNull(URL(tracking.url))
            entry.second = true
          }
        }
      }
    }

    Timber.d("PET $timeMillis, $durationMs, ${actions.size}")
    if (actions.isNotEmpty()) {
      var playerDebugMessage = ""
      var playerDebugTitle = ""

      actions.forEach { url ->
        val action = addMacros(url)
        trackingSender.fireUrl(action)

        if (playerDebugMessage.isNotEmpty()) {
          playerDebugMessage += "\r\n"
        }
        playerDebugMessage += action
        playerDebugTitle = "event PROGRESS"
      }

      mainPlayer.logEvent(playerDebugTitle, playerDebugMessage)
    }
  }

  /**
   * The log title comes from the last tracking's own event; the event argument only appears in the
   * empty-list message.
   */
  private fun sendTrackingEvents(trackings: List<Tracking>, event: TrackingEventType) {
    if (trackings.isEmpty()) {
      mainPlayer.logEvent("$event tracking event occurred but no tracking available")
    } else {
      var playerDebugTitle = ""
      var playerDebugMessage = ""
      trackings.forEach { tracking ->
        val action = addMacros(URL(tracking.url))
        trackingSender.fireUrl(action)

        playerDebugTitle = "event ${tracking.event}"
        if (playerDebugMessage.isNotEmpty()) {
          playerDebugMessage += "\r\n"
        }
        playerDebugMessage += action

      }

      mainPlayer.logEvent(playerDebugTitle, playerDebugMessage)
    }
  }

  private fun sendClickTracking(urls: List<URLAndID>) {
    if (urls.isEmpty()) {
      mainPlayer.logEvent("video click event occurred but no tracking available")
    } else {
      var playerDebugMessage = ""

      urls.forEach {
        val action = addMacros(URL(it.url))
        trackingSender.fireUrl(action)

        if (playerDebugMessage.isNotEmpty()) {
          playerDebugMessage += "\r\n"
        }
        playerDebugMessage += action
      }

      mainPlayer.logEvent("event ad click", playerDebugMessage)
    }
  }

  private fun sendViewableTracking(urls: List<URL>) {
    if (urls.isEmpty()) {
      mainPlayer.logEvent("ViewableImpression tracking event occurred but no tracking available")
    } else {
      var playerDebugTitle = ""
      var playerDebugMessage = ""
      urls.forEach { url ->
        val action = addMacros(url)

        trackingSender.fireUrl(action)
        playerDebugTitle = "event VIEWABLE_IMPRESSION"

        if (playerDebugMessage.isNotEmpty()) {
          playerDebugMessage += "\r\n"
        }
        playerDebugMessage += action
      }

      mainPlayer.logEvent(playerDebugTitle, playerDebugMessage)
    }
  }

  // Hands each timer tick over to the main thread.
  private inner class ProgressTimerTask : TimerTask() {

    /**
     * Runs on the Timer thread and posts the real work to the main looper, so player and tracking
     * calls happen on the main thread.
     */
    override fun run() {
      val handler = Handler(Looper.getMainLooper())
      handler.post(ProgressUpdateRunnable(this))
    }

    /**
     * Keeps the TimerTask so the tick that sees ENDED can cancel it.
     */
    private inner class ProgressUpdateRunnable(private val task: TimerTask) : Runnable {

      override fun run() {
        val progressState = adsPlayer.getPlaybackProgress()
        macroValues.setTimeMillis(progressState.position)

        // startOffset holds the skip offset in ms, or -1 when not skippable. With 5000 and a
        // position of 3200, 1800 / 1000 gives 1 second left; at 5000 or later, or with -1, the
        // value is <= 0 and extended is set.
        val skipOffsetSeconds = (currentAd.adInfo.startOffset - progressState.position) / 1000

        val skip = skipOffsetSeconds.toInt()
        if (skip <= 0) {
          currentAd.adInfo.extended = true
        }

        // Whole seconds left, clamped to 0 below when position runs past duration.
        val timeRemaining = (progressState.duration - progressState.position) / 1000
        trackPlaybackProgress(progressState.position, progressState.duration)
        trackViewability(progressState.position, progressState.percentVisible)
        // The ad number shown is 1-based.
        adsPlayer.updateAdPosition(ads.size, currentAdIndex + 1, if (timeRemaining < 0) 0 else timeRemaining.toInt(), skip)

        // trackNotViewable must run before playNextAd, which may replace currentAd and start a new
        // timer; only then is this task cancelled.
        if (progressState.playerState == PlayerState.ENDED) {
          trackNotViewable()
          playNextAd()
          task.cancel()
        }
      }
    }
  }

  /**
   * Cancels any previous timer so only one ticks; the first tick comes one interval after start,
   * then every interval.
   */
  private fun startProgressTimer() {
    stopProgressTimer()
    progressTimer = Timer("adProgress", false).apply {
      scheduleAtFixedRate(ProgressTimerTask(), config.progressIntervalMs, config.progressIntervalMs)
    }
  }

  private fun stopProgressTimer() {
    progressTimer?.cancel()
  }

  /**
   * Depth-first search: it returns the first reserve that is not mandatory and descends into
   * mandatory ones. For example, for A with reserves [B mandatory with [C], D], it returns C.
   * Because playCurrentAd marks each chosen reserve mandatory and failedAd stays the same, later
   * searches skip reserves already tried.
   */
  private fun findReserveAd(ad: Ad?): Ad? {
    ad?.run {
      reserveAds.forEach {
        if (!it.adInfo.mandatory) {
          return it
        } else {
          val reserve = findReserveAd(it)
          if (reserve != null) return reserve
        }
      }
    }

    return null
  }

  /**
   * Applies each macro in a fixed order to every URL; a null URL yields null. A fresh timestamp
   * and cache buster are generated for each call.
   */
  private fun addMacros(url: URL?): URL? {
    if (url == null) return null

    var result: URL = url

    result = VastAdUtils.replaceMacro(result, VastMacro.ERROR_CODE, macroValues.errorCode.number.toString())
    result = VastAdUtils.replaceMacro(result, VastMacro.TIME_STAMP, macroValues.currentTimestamp())
    result = VastAdUtils.replaceMacro(result, VastMacro.CONTENT_PLAY_HEAD, macroValues.currentTime)
    result = VastAdUtils.replaceMacro(result, VastMacro.CACHE_BUSTING, macroValues.generateCacheBuster())
    result = VastAdUtils.replaceMacro(result, VastMacro.ASSET_URI, macroValues.adUri)

    return result
  }

  private fun stopAdPlayback() {
    playing = false

    adsPlayer.pauseAd()
    adsPlayer.resetPlayer()
    mainPlayer.release()
  }

  /**
   * Does nothing until a positive duration is known. Sent flags on adInfo are linear for start,
   * muted for the first quartile, fullscreen for the midpoint, skipped for the third quartile and
   * interactive for complete. The else-if chain sends at most one of these per tick, and each
   * later threshold implies the earlier ones, so they go out in order on successive ticks. With
   * 30000 ms the thresholds are 7500, 15000, 22500 and 30000; 3 * (d / 4) rounds the quarter down
   * first.
   */
  private fun trackPlaybackProgress(timeMillis: Long, durationMs: Long) {
    if (durationMs <= 0) return

    val adInfo = currentAd.adInfo

    if (timeMillis > 0 && !adInfo.linear) {
      adInfo.linear = true
      sendTrackingEvents(VastAdUtils.getTrackingForEvent(currentAd, TrackingEventType.START), TrackingEventType.START)
      // Creative-view trackings that have an offset are left out here.
      sendTrackingEvents(VastAdUtils.getTrackingForEvent(currentAd, TrackingEventType.CREATIVE_VIEW).filter { it.offset == null }, TrackingEventType.CREATIVE_VIEW)
    } else if (timeMillis > durationMs / 4 && !adInfo.muted) {
      adInfo.muted = true
      sendTrackingEvents(VastAdUtils.getTrackingForEvent(currentAd, TrackingEventType.FIRST_QUARTILE), TrackingEventType.FIRST_QUARTILE)
    } else if (timeMillis > durationMs / 2 && !adInfo.fullscreen) {
      adInfo.fullscreen = true
      sendTrackingEvents(VastAdUtils.getTrackingForEvent(currentAd, TrackingEventType.MIDPOINT), TrackingEventType.MIDPOINT)
    } else if (timeMillis > 3 * (durationMs / 4) && !adInfo.skipped) {
      adInfo.skipped = true
      sendTrackingEvents(VastAdUtils.getTrackingForEvent(currentAd, TrackingEventType.THIRD_QUARTILE), TrackingEventType.THIRD_QUARTILE)
    } else if (timeMillis >= durationMs && !adInfo.interactive) {
      adInfo.interactive = true
      sendTrackingEvents(VastAdUtils.getTrackingForEvent(currentAd, TrackingEventType.COMPLETE), TrackingEventType.COMPLETE)
    }

    // The clickable flag makes the impression fire once, on the first tick with a positive
    // position.
    if (timeMillis > 0 && !adInfo.clickable) {
      adInfo.clickable = true
      sendImpressionTracking(VastAdUtils.getImpressions(currentAd))
    }

    if (timeMillis > 0) {
      sendProgressTracking(timeMillis, durationMs, adInfo.trackings)
    }

    // durationMs and endOffset hold the icon's show window, set in playCurrentAd, and repeatable
    // records whether the icon is visible. For example, an offset of 2000 and a duration of 5000
    // show it after 2000 and hide it after 7000; icon view tracking fires on each show.
    if (adInfo.repeatable && timeMillis > adInfo.endOffset && adInfo.endOffset != -1L) {
      adsPlayer.hideIcon()
      adInfo.repeatable = false
      mainPlayer.logEvent("icon hide")
    } else if (!adInfo.repeatable && timeMillis > adInfo.durationMs && timeMillis < adInfo.endOffset) {
      adsPlayer.showIcon()
      adInfo.repeatable = true
      sendIconViewTracking(VastAdUtils.getIconViewTrackingUrls(currentAd.adInfo.icon))
      mainPlayer.logEvent("icon show")
    }
  }

  /**
   * pinned means the viewable impression is settled and stops all further checks, including
   * trackNotViewable. buffering records that a non-negative visible percentage was reported.
   * skipOffset holds the start ms of the current visible stretch, or -1. With 50% and 2000 ms,
   * visibility from 500 ms reaches 2500 - 500 = 2000 and fires; any dip below 50% resets the
   * stretch.
   */
  private fun trackViewability(timeMillis: Long, percentVisibleArea: Int) {
    if (currentAd.adInfo.pinned) {
      return
    }

    if (!currentAd.adInfo.buffering && percentVisibleArea >= 0) {
      currentAd.adInfo.buffering = true
    }

    if (currentAd.adInfo.skipOffset < 0 && percentVisibleArea >= config.viewablePercent) {
      currentAd.adInfo.skipOffset = timeMillis
    } else if (percentVisibleArea < config.viewablePercent) {
      currentAd.adInfo.skipOffset = -1
    }

    if (currentAd.adInfo.skipOffset >= 0 && timeMillis - currentAd.adInfo.skipOffset >= config.viewableDurationMs) {
      currentAd.adInfo.pinned = true

      val urls = mutableListOf<URL>()

      VastAdUtils.getViewableImpressions(currentAd).forEach {
        urls.addAll(it.viewable)
      }

      sendViewableTracking(urls)
    }
  }

  /**
   * Runs when the ad ends without a viewable impression: it fires notViewable URLs if visibility
   * was ever measured, and viewUndetermined URLs otherwise.
   */
  private fun trackNotViewable() {
    if (currentAd.adInfo.pinned) {
      return
    }

    val urls = mutableListOf<URL>()

    VastAdUtils.getViewableImpressions(currentAd).forEach {
      if (currentAd.adInfo.buffering) {
        urls.addAll(it.notViewable)
      } else {
        urls.addAll(it.viewUndetermined)
      }
    }

    sendViewableTracking(urls)
  }

  /**
   * Mutates the caller's config object in place, using the whole display size when width or height
   * is -1.
   */
  private fun applyConfigDefaults() {
    if (config.iconSupportedMIMEType.isEmpty()) config.iconSupportedMIMEType.addAll(iconMimeTypes)
    if (config.videoSupportedMIMEType.isEmpty()) config.videoSupportedMIMEType.addAll(videoMimeTypes)

    if (config.videoSize.width == -1) config.videoSize.width = Resources.getSystem().displayMetrics.widthPixels
    if (config.videoSize.height == -1) config.videoSize.height = Resources.getSystem().displayMetrics.heightPixels
  }

  private fun openClickUrl(url: URL) {
    val fmClickIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()))
    // NEW_TASK is needed because the context comes from mainPlayer and may not be an Activity.
    fmClickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    ContextCompat.startActivity(context, fmClickIntent, null)
  }

  private fun playCurrentAd() {
    // An out-of-range index hands off to playNextAd, which then sees no following entry and stops
    // playback.
    if (currentAdIndex >= ads.size) {
      onStatus("Ad not found", "$currentAdIndex is IndexOutOfBoundsException")
      playNextAd()
      return
    }

    // With a failed ad pending, currentAd already holds the reserve chosen below.
    if (failedAd == null) {
      currentAd = ads[currentAdIndex]
      mainPlayer.logEvent("playing ad ${currentAdIndex + 1}")
    } else {
      mainPlayer.logEvent("playing ad ${currentAdIndex + 1} RESERVE")
    }

    // The media file is chosen from the configured MIME types, a bitrate estimated from the device
    // and video size, and the size itself.
    val bestMediaFile: URL? = VastAdUtils.selectBestMediaFileUrl(
      currentAd, config.videoSupportedMIMEType, VastAdUtils.estimateBitrate(context, config.videoSize, config.maxPercent, config.minPercent), config.videoSize
    )

    if (bestMediaFile != null) {
      // Stored for the asset URI macro in later tracking URLs.
      macroValues.adUri = bestMediaFile.toString()
      mainPlayer.logEvent("ad/media file url found", bestMediaFile.toString())
      adsPlayer.loadMediaFile(bestMediaFile)
      adsPlayer.playMedia()
      // The icon starts hidden; trackPlaybackProgress shows it within its window.
      adsPlayer.hideIcon()

      val bestIcon = VastAdUtils.findIconWithUrl(currentAd, config.iconSupportedMIMEType)
      if (bestIcon != null) {
        val bestIconFile = bestIcon.first
        val bestIconFileUrl = bestIcon.second

        currentAd.adInfo.icon = bestIconFile
        currentAd.adInfo.clickThroughUrl = bestIconFileUrl

        mainPlayer.logEvent("icon file url found", bestIconFileUrl.toString())
        adsPlayer.loadIconUrl(bestIconFileUrl)
        adsPlayer.setIconPosition(
          bestIconFile.width, bestIconFile.height, bestIconFile.xPosition, bestIconFile.yPosition
        )

        // durationMs is reused as the icon's start time, and endOffset is set to start plus the
        // icon's duration.
        currentAd.adInfo.durationMs = 0
        bestIconFile.offset?.let {
          currentAd.adInfo.durationMs = it.toLong()
        }
        bestIconFile.duration?.let {
          currentAd.adInfo.endOffset = currentAd.adInfo.durationMs + it.toLong()
        }

        mainPlayer.logEvent(
          "icon show for only limmited time", "from ${currentAd.adInfo.durationMs} to ${currentAd.adInfo.endOffset}"
        )
      }

      // Per-ad state is reset before the timer starts, so the first tick sees fresh offsets and no
      // pending skip.
      currentAd.adInfo.trackings = VastAdUtils.getOffsetTrackings(currentAd)
      currentAd.adInfo.startOffset = -1
      currentAd.adInfo.extended = false

      // Returns milliseconds, or -1 when the ad is not skippable; startOffset keeps the value for
      // the per-tick countdown.
      val skip = VastAdUtils.getSkipOffset(currentAd)
      if (skip > -1) {
        mainPlayer.logEvent("ad is skippable", "after ${skip / 1000} sec")
        currentAd.adInfo.startOffset = skip
        adsPlayer.enableSkip()
      }

      startProgressTimer()
    } else {
      // No usable media: error URLs fire, and the original failing ad is kept in failedAd so every
      // reserve search starts from it. Each chosen reserve is marked mandatory and retried
      // recursively until one plays or none remain, and then playback moves to the next list
      // entry.
      sendErrorTracking(VastAdUtils.getErrors(currentAd), VastErrorCode.LINEAR_ADS_MEDIAFILE_NOT_SUPPORTED)
      mainPlayer.logEvent("ad/media file url NOT found/supported")

      if (failedAd == null) {
        failedAd = currentAd
      }

      val reserve = findReserveAd(failedAd)
      if (reserve == null) {
        playNextAd()
      } else {
        reserve.adInfo.mandatory = true

        currentAd = reserve
        playCurrentAd()
      }
    }
  }

  // implements
  override fun onStatus(title: String, detail: String) {
    mainPlayer.logEvent(title, detail)
  }

  override fun onAdsLoaded(ads: List<Ad>) {
    // The qualifier is needed because the parameter shadows the property; playback restarts from
    // index 0.
    this@AdPlaybackController.ads.clear()
    this@AdPlaybackController.ads.addAll(ads)

    startAdPlayback()
  }

  override fun onError(errorURL: List<URL>, error: VastErrorCode) {
    sendErrorTracking(errorURL, error)
  }

  // interface
  fun onAdClicked() {
    // Click tracking fires even when there is no click-through; the browser opens only for the
    // inline linear creative's clickThrough URL.
    val urls = VastAdUtils.getClickTrackingUrls(currentAd)
    sendClickTracking(urls)

    val creatives = currentAd.inLine?.creatives
    val linear = VastAdUtils.findLinear(creatives)
    if (linear != null) {
      val clickThroughUrl = linear.videoClicks?.clickThrough?.url
      if (clickThroughUrl != null) {
        mainPlayer.logEvent("ad clicked", clickThroughUrl)
        openClickUrl(URL(clickThroughUrl))
      }
    }
  }

  fun onAdFailed(error: String?, errorCode: VastErrorCode?) {
    // The message is the code number, then a space, then the text; a null code with "timeout"
    // gives " timeout".
    var errorMessage = ""
    if (errorCode != null) {
      errorMessage += errorCode.number
    }
    errorMessage += " ${error ?: ""}"

    mainPlayer.logEvent("ad failed to play", errorMessage)

    // Falls back to LINEAR_ADS_PROBLEM_DISPLAYING_MEDIAFILE when no code is given; unlike a
    // missing media file, this path tries no reserve ads.
    sendErrorTracking(
      VastAdUtils.getErrors(currentAd), errorCode
        ?: VastErrorCode.LINEAR_ADS_PROBLEM_DISPLAYING_MEDIAFILE
    )
    stopProgressTimer()

    playNextAd()
  }

  fun loadVast(vastURL: URL) {
    // Results come back through onAdsLoaded, onError and onStatus, since this controller is the
    // loader's listener.
    vastParser.load(vastURL)
  }

  fun pausePlayback() {
    // Stops ticks, and with them all progress tracking, while paused.
    stopProgressTimer()
    adsPlayer.pauseAd()
  }
}
