/*
 * Lets the user add one track, identified by an intent extra, to one of their Spotify playlists.
 * On creation it wires a grid of playlists to the list view model, observes selections and asks
 * the view model to load the user, the track and the playlists. When a playlist is chosen, it
 * posts the track through the repository and shows a snackbar with the result. createIntent builds
 * the intent carrying the track id this screen needs.
 */
package nl.obleria.npo.spotify.playlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import io.reactivex.functions.Function
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.analytics.events.Screen
import nl.obleria.npo.base.BaseBindingActivity
import nl.obleria.npo.databinding.PlaylistBinding
import nl.obleria.npo.luister.R
import nl.obleria.npo.spotify.api.model.SpotifyPlaylist
import nl.obleria.npo.util.extensions.singleToLiveData

class SpotifyPlayListActivity : BaseBindingActivity<PlaylistBinding>() {
    /**
     * Maps any error to false, so onErrorReturn turns a failed add into a normal false result and
     * the error snackbar.
     */
    object ErrorToFalse : Function<Throwable, Boolean> {
        override fun apply(t: Throwable) = handleError(t)

        fun handleError(error: Throwable): Boolean {
            return false
        }
    }

    /**
     * Null when the intent lacks the extra; it is read lazily because the intent is not yet set
     * while fields initialise.
     */
    val trackId by lazy {
        intent.getStringExtra(SPOTIFY_TRACK_ID_EXTRA)
    }

    override fun shouldShowAudioOutputButton() = true

    /**
     * Obtained through the provider, so the same instance is returned across configuration changes
     * of this activity.
     */
    private val spotifyListViewModel by lazy {
        ViewModelProvider(this, appComponent.viewModelFactory()).get(SpotifyPlaylistListViewModel::class.java)
    }

    class PlaylistObserver<T>(private val adapter: PlaylistAdapter) : Observer<T> {
        override fun onChanged(t: T) {
            // The unchecked cast takes the observed value as a playlist list; submitList diffs it
            // against the rows already shown.
            adapter.submitList((t as List<SpotifyPlaylist>))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.toolbar)

        // The column count comes from a resource, so it can differ per screen configuration.
        val gridLayoutManager = GridLayoutManager(this, resources.getInteger(R.integer.article_grid_span))

        binding.list.layoutManager = gridLayoutManager

        val adapter = PlaylistAdapter(spotifyListViewModel)
        binding.list.adapter = adapter
        binding.list.adapter = adapter
        spotifyListViewModel.playlistsLiveData.observe(this, PlaylistObserver(adapter))

        // Selections arrive through selectPlaylist from the item bindings; null values are
        // ignored.
        // A selection that already exists when the screen is created was handled before, so its
        // redelivery is skipped.
        var skipRedelivered = spotifyListViewModel.selectedPlaylistLiveData.value != null
        spotifyListViewModel.selectedPlaylistLiveData.observe(this, Observer {
            if (skipRedelivered) {
                skipRedelivered = false
            } else if (it != null) {
                addTrackToPlaylist(it)
            }
        })

        /* Assigning the lifecycle owner so it can listen to lifecycle methods
         * Mainly used for LiveData observers
         */
        binding.lifecycleOwner = this
        binding.viewModel = spotifyListViewModel
        binding.executePendingBindings()

        // A missing track id is passed as an empty string rather than skipping the load.
        spotifyListViewModel.loadData(trackId ?: "")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finishAfterTransition()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Both events are sent on every resume, not only on first creation.
        spotifyListViewModel.analyticsService.trackEvent(AnalyticsPage.PLAYED_SPOTIFY)
        spotifyListViewModel.analyticsService.trackPageLoad(Screen.GedraaidSpotifyLists)
    }

    override val layoutResId = R.layout.activity_spotify_playlists

    private fun addTrackToPlaylist(playlist: SpotifyPlaylist) {
        // Selections made before both user and track have loaded are dropped without any message.
        val user = spotifyListViewModel.userLiveData.value ?: return
        val track = spotifyListViewModel.trackLiveData.value ?: return
        val liveData = spotifyListViewModel.spotifyRepository.addTrackToPlaylist(user.id, track.id, playlist)
                .onErrorReturn(ErrorToFalse).singleToLiveData()

        // Observes until the first non-null result, then removes itself, so each selection shows
        // at most one snackbar.
        liveData.observe(this, object : Observer<Boolean?> {
            override fun onChanged(t: Boolean?) {
                t?.let {
                    liveData.removeObserver(this)
                    if (it) {
                        // Placeholders in the string are filled in; for example, a track with
                        // artists A and B gives a track_author of "A, B".
                        val message = getString(R.string.spotify_playlist_track_added)
                                .replace("{{track_name}}", track.name)
                                .replace("{{track_author}}", track.artists.map { artist -> artist.name }.joinToString(", "))
                                .replace("{{playlist_name}}", playlist.name)

                        // The duration is given in milliseconds, here five seconds.
                        Snackbar.make(binding.root, message, 5000).show()
                    } else {
                        Snackbar.make(binding.root, R.string.spotify_playlist_track_added_error, Snackbar.LENGTH_LONG).show()
                    }
                }
            }
        })
    }

    companion object {
        val SPOTIFY_TRACK_ID_EXTRA = "trackID"

        /**
         * Callers start this screen with this intent, and the track id is read back under
         * SPOTIFY_TRACK_ID_EXTRA.
         */
        fun createIntent(context: Context, trackId: String): Intent {
            val intent = Intent(context, SpotifyPlayListActivity::class.java)
            intent.putExtra(SPOTIFY_TRACK_ID_EXTRA, trackId)
            return intent
        }
    }
}
