/*
 * Turns one NowPlaying entry into the state a list row binds to, and handles that row's popup
 * menu. Cover, logo, time, names and the live flag are computed once at construction from the
 * entry and the channel current at that moment, so they do not follow later changes. The Spotify
 * action logs in first and then opens the playlist screen, and its subscription is kept in
 * disposables so it ends with the view model.
 */
package nl.obleria.npo.player.visual

import android.annotation.SuppressLint
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import com.google.android.material.snackbar.Snackbar
import androidx.appcompat.view.ContextThemeWrapper
import io.reactivex.rxkotlin.subscribeBy
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import nl.obleria.npo.AppConfig
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.auth.SpotifyAuth
import nl.obleria.npo.base.BaseBindingActivity
import nl.obleria.npo.base.DisposableViewModel
import nl.obleria.npo.data.model.CoverInfoScreen
import nl.obleria.npo.data.model.NowPlaying
import nl.obleria.npo.data.model.TextInfoScreen
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.luister.R
import nl.obleria.npo.spotify.playlist.SpotifyPlayListActivity
import timber.log.Timber

class NowPlayingItemViewModel(
        val nowPlaying: NowPlaying,
        private val spotifyService: SpotifyAuth,
        val analyticsService: TrackingManager,
        private val channelService: ChannelRepository
) : DisposableViewModel() {

    /**
     * When the track has several info screens of one type the last one wins; no track or no info
     * screens gives null.
     */
    private val coverInfoScreen = nowPlaying.track?.infoScreen?.filterIsInstance<CoverInfoScreen>()?.lastOrNull()
    private val textInfoScreen = nowPlaying.track?.infoScreen?.filterIsInstance<TextInfoScreen>()?.lastOrNull()

    // Only a radio4 build falls back to a stock image when there is no cover
    val coverUrl = coverInfoScreen?.url.let {
        if ("luister".contains("radio4")) {
            it.takeIf {
                it.isNullOrEmpty().not()
            } ?: pickStockImageUrl()
        } else {
            it
        }
    }

    /**
     * Read only once, so switching channel later leaves an existing item's logo as it was; any id
     * not listed gets the general logo.
     */
    val channelLogoRes = when (channelService.currentChannel.identifier) {
        "npo-3fm" -> R.drawable.channel_logo_npo_3fm
        "npo-funx", "npo-funx-hiphop", "npo-funx-reggae", "npo-funx-fissa",
        "npo-funx-latin", "npo-funx-slowjamz", "npo-funx-utrecht", "npo-funx-rotterdam",
        "npo-funx-denhaag", "npo-funx-amsterdam", "npo-funx-arab" -> R.drawable.channel_logo_npo_funx
        "npo-3fm-kx" -> R.drawable.channel_logo_npo_3fm_kx
        "npo-radio2-souljazz" -> R.drawable.channel_logo_npo_radio2_souljazz
        "npo-3fm-alternative" -> R.drawable.channel_logo_npo_3fm_alternative
        "npo-radio4-concerten" -> R.drawable.channel_logo_npo_radio4_concerten
        "npo-radio1" -> R.drawable.channel_logo_npo_radio1
        "npo-radio2" -> R.drawable.channel_logo_npo_radio2
        "npo-radio4" -> R.drawable.channel_logo_npo_radio4
        "npo-radio5" -> R.drawable.channel_logo_npo_radio5
        "npo-sterren-nl" -> R.drawable.channel_logo_npo_sterren_nl
        else -> R.drawable.channel_logo_npo_luister
    }

    val timeText = nowPlaying.from?.format(AppConfig.DateFormats.timeFormatter) ?: "-:--"

    val artistName = nowPlaying.track?.artist ?: ""

    val trackName = nowPlaying.track?.title ?: ""

    // True while the current time lies between the start and end of the item
    val live = nowPlaying.from?.isBefore(ZonedDateTime.now(ZoneOffset.UTC)) == true && nowPlaying.until?.isAfter(ZonedDateTime.now(ZoneOffset.UTC)) == true

    // The item on air now is the one playing; its row shows the track line
    val playing = MutableLiveData(live)

    /**
     * Set to true just before the playlist screen opens and to false when the Spotify login fails.
     */
    val loading = MutableLiveData<Boolean>()

    /**
     * True only for a non-null, non-empty Spotify id; the value is posted, so observers get it
     * once the main thread runs.
     */
    val spotifyAvailable = MutableLiveData<Boolean>().apply { postValue(nowPlaying.track?.spotify?.id.isNullOrEmpty().not()) }

    /**
     * Stays null when there is no track or no performer; otherwise true only for a non-empty
     * performer.
     */
    val hasDescription = MutableLiveData<Boolean?>().apply { postValue(nowPlaying.track?.performer?.isNotEmpty()) }

    private fun pickStockImageUrl(): String {
        // Maps the track hash onto stock_1 to stock_5: a hash of -7 gives -7 % 5 = -2, abs 2, plus
        // 1, so stock_3; a missing track uses 0 and gets stock_1.
        return "https://www.broadcaster.example/images/stock-images/stock_${(Math.abs((nowPlaying.track?.hashCode()
                ?: 0) % 5) + 1)}.jpg"
    }

    fun showPopupMenu(view: View) {
        // The wrapper gives the popup the PopupMenu style without changing the view's own context.
        val popup = PopupMenu(ContextThemeWrapper(view.context, R.style.PopupMenu), view)
        popup.menuInflater.inflate(R.menu.menu_played_item, popup.menu)
        val spotifyId = nowPlaying.track?.spotify?.id
        if (spotifyId.isNullOrEmpty()) {
            // With the add action hidden, it can only be chosen for a track that has a Spotify id.
            popup.menu.findItem(R.id.add_to_spotify)?.isVisible = false
        }
        popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                return when (item.itemId) {
                    R.id.add_to_spotify -> {
                        analyticsService.trackEvent(AnalyticsPage.PLAYED_ADD_SPOTIFY)
                        // The view's context has to be a BaseBindingActivity, since the login and
                        // the new screen start from it.
                        openSpotifyPlaylist(view.context as BaseBindingActivity<ViewDataBinding>, view, nowPlaying)
                        true
                    }
                    R.id.share -> {
                        share(nowPlaying)
                        true
                    }
                    else -> false
                }
            }
        })
        popup.show()
    }

    // Sharing does nothing yet
    private fun share(playing: NowPlaying) {
    }

    @SuppressLint("CheckResult")
    private fun openSpotifyPlaylist(activity: BaseBindingActivity<ViewDataBinding>, view: View, playing: NowPlaying) {
        // Without a Spotify id nothing happens: no login and no loading change.
        playing.track?.spotify?.id ?: return
        spotifyService.login(activity)
                .onErrorReturn {
                    loading.postValue(false)
                    Timber.e(it)
                    ""
                }
                .doOnSubscribe { disposables.add(it) }
                .subscribeBy(
                        onError = { Timber.e(it) },
                        onSuccess = {
                            if (it.isEmpty()) {
                                Snackbar.make(view, R.string.spotify_login_error, Snackbar.LENGTH_LONG).show()
                            } else {
                                loading.postValue(true)
                                activity.startActivity(SpotifyPlayListActivity.createIntent(activity, playing.track!!.spotify!!.id))
                            }
                        })
    }

}
