/*
 * Connects a VAST ad controller to the main player. It listens for player events, passes each
 * asset from event 208 to AssetLoader, and on a pre-roll marker fetches the VAST document. Ads
 * play in the main player itself: the controller calls playbackCallback to load ad media and
 * report progress. It calls adEventListener, whose clear saves the current content URL and whose
 * release reloads it. attach must run before any event arrives, because it sets mainPlayer and
 * creates the controller.
 */
package nl.prinerio.player.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import ad.vast.tracking.AdConfig
import ad.vast.tracking.AdEventListener
import ad.vast.tracking.AdPlaybackController
import ad.vast.tracking.AdsPlayerInterface
import ad.vast.tracking.PlayerProgressState
import ad.vast.tracking.PlayerState
import ad.vast.tracking.VastErrorCode
import java.net.MalformedURLException
import java.net.URL
import nl.prinerio.player.NpoPlayer
import nl.prinerio.player.h0.Event
import nl.prinerio.player.h0.EventDispatcher
import nl.prinerio.player.i0.LoggerHolder
import nl.prinerio.player.k0.d.Marker
import nl.prinerio.player.model.NpoAsset

class VasterPlugin : MuteListener, EventDispatcher.Listener, AssetLoader.Listener {
    private lateinit var mainPlayer: NpoPlayer
    private var eventDispatcher: EventDispatcher? = null
    private var vastClient: AdPlaybackController? = null
    private var adUrl: String? = null

    private var adsAllowed = false /* When false, ad marker events are not handled. */
    private var wasPlaying = false
    private var urlReceived = false
    private var adStarted = false
    private var pendingLoad = false
    private var contentId: String? = null

    companion object {
        private val TAG = VasterPlugin::class.java.simpleName
    }

    /**
     * Marks the URL as received even when value is null, so a later pre-roll calls requestAd at
     * once. If a pre-roll marker came first, pendingLoad is cleared and the request is made now.
     */
    override fun setAdUrl(value: String?) {
        urlReceived = true
        adUrl = value

        if (pendingLoad) {
            pendingLoad = false
            requestAd()
        }
    }

    /**
     * Returns true when the player is casting to a Chromecast device.
     */
    private fun isChromecastConnected(): Boolean {
        return mainPlayer.playerType == 3 || mainPlayer.playerType == 1
    }

    /**
     * While casting, every event is left unhandled. Otherwise false is returned for unknown types,
     * for type 211 before any ad marker, and for type 500 while ads are not allowed.
     */
    override fun handle(event: Event<*>): Boolean {
        if (isChromecastConnected()) {
            LoggerHolder.getLogger().debug("VasterPlugin", "Chromecast connected, ignoring...")
            return false
        }

        when (event.type) {
            208 ->
                AssetLoader(mainPlayer.config).load(mainPlayer.context, event.data as NpoAsset, this)
            // Reports a media-file display error only after an ad marker has set adStarted;
            // adEventListener.release clears the flag again.
            211 -> if (adStarted) {
                vastClient?.onAdFailed("", VastErrorCode.LINEAR_ADS_PROBLEM_DISPLAYING_MEDIAFILE)
            } else {
                return false
            }
            500 ->
                if (adsAllowed) {
                    (event.data as? Marker)?.let {
                        // Set before handling so that a later type 211 event is reported to the
                        // controller as an ad failure.
                        adStarted = true
                        handleAdEvent(it)
                    }
                } else {
                    return false
                }
            450 -> vastClient?.onAdClicked()
            else -> return false
        }
        return true
    }

    private fun handleAdEvent(adMarker: Marker) {
        when (adMarker.getType()) {
            // 1 marks a pre-roll
            1 -> if (urlReceived) requestAd() else { pendingLoad = true }
            else -> {
            }
        }
    }

    private fun requestAd() {
        try {
            // The URL is parsed first, so a malformed value posts no 400 event and starts no VAST
            // load.
            val vastUrl  = URL(adUrl)

            eventDispatcher?.postEventWithData(400, mainPlayer.currentPosition)
            vastClient?.loadVast(vastUrl)
        } catch (e: MalformedURLException) {
            LoggerHolder.getLogger().warning("VasterPlugin", "AdUrl provided by acme config is malformed: $adUrl")
            // contentId must be set before release, because release reloads it into the main
            // player.
            contentId = mainPlayer.currentUrl
            adEventListener.release()
        }
    }

    override fun onMuteChanged(mute: Boolean) {
        // adsAllowed follows the mute flag directly: true enables marker handling and false
        // disables it.
        adsAllowed = mute
    }

    /**
     * Returns the event dispatcher this plugin is attached to,
     * or null when it is not attached.
     */
    protected fun getEventDispatcher(): EventDispatcher? {
        return eventDispatcher
    }

    override fun release() {
        // Records whether the ad was playing, pauses it and detaches; the next attach replaces
        // vastClient with a new controller.
        wasPlaying = vastClient?.isPlaying() ?: false
        vastClient?.pausePlayback()
        eventDispatcher?.removeListener(this)
        eventDispatcher = null
    }

    override fun attach(playerInstance: NpoPlayer, eventDispatcher: EventDispatcher) {
        this.mainPlayer = playerInstance
        this.eventDispatcher = eventDispatcher
        eventDispatcher.addListener(this)
        // Until this runs vastClient is null, so every vastClient?. call above does nothing.
        vastClient = AdPlaybackController(playbackCallback, adEventListener, AdConfig())
    }

    /**
     * Adapter interface to provide communication between ad playback
     * video player and Player in terms of vast paylod.
     */
    private val playbackCallback = object : AdsPlayerInterface {
        override fun getPlaybackProgress(): PlayerProgressState {
            var adsProgressState = PlayerState.READY

            // && binds tighter than ||. The state is ENDED when a positive duration is reached,
            // e.g. position 30000 of duration 30000, or whenever playbackState is 3, even with
            // duration 0.
            if (mainPlayer.duration > 0 && mainPlayer.currentPosition >= mainPlayer.duration ||
                    mainPlayer.playbackState == 3 ) {
                adsProgressState = PlayerState.ENDED
            }

            return PlayerProgressState(
                    adsProgressState,
                    mainPlayer.currentPosition, mainPlayer.duration,
                    100
            )
        }

        override fun resetPlayer() {
            eventDispatcher?.postEvent(402)
        }

        override fun loadIconUrl(url: URL) {
        }

        override fun setIconPosition(iconX: Int?, iconY: Int?, iconWidth: Int?, iconHeight: Int?) {
        }

        override fun showIcon() {
        }

        override fun hideIcon() {
        }

        override fun loadMediaFile(url: URL) {
            // The ad media replaces the content in the main player from position 0, which is why
            // contentId is kept to restore it.
            mainPlayer.load(url.toString(), null, 0)
            mainPlayer.play()
        }

        override fun playMedia() {
        }

        override fun pauseAd() {
            eventDispatcher?.postEvent(101)
        }

        override fun updateAdPosition(offset: Int, duration: Int, adIndex: Int, adPodIndex: Int) {
            // Receivers get duration first, then offset: duration 15 with offset 4 posts [15, 4].
            eventDispatcher?.postEventWithData(451, intArrayOf(duration, offset))
        }

        override fun startAd() {
            eventDispatcher?.postEvent(401)
        }

        override fun enableSkip() {
        }
    }

    private val adEventListener = object : AdEventListener {
        override fun getContext(): Context = mainPlayer.context

        override fun logEvent(title: String, detail: String) {
            LoggerHolder.getLogger().debug("VasterPlugin", "T:$title, D:$detail")
        }

        // Clears adStarted, posts 402 and reloads the saved content from position 0. Event 100 is
        // queued on the main looper rather than posted at once.
        override fun release() {
            adStarted = false
            eventDispatcher?.postEvent(402)
            mainPlayer.load(contentId, null, 0)
            Handler(Looper.getMainLooper()).post {
                    eventDispatcher?.postEvent(100)
            }
        }

        override fun clear() {
            // Captures the content URL while it is still loaded, so release can restore it after
            // an ad replaces it.
            contentId = mainPlayer.currentUrl
            eventDispatcher?.postEvent(401)
        }
    }
}
