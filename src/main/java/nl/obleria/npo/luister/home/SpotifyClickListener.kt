/*
 * Handles clicks on the overlay's header card. It sends the current artist and song as a search to
 * the Spotify app, or shows a snackbar with the Spotify icon when the app is missing.
 */
package nl.obleria.npo.luister.home

import android.app.SearchManager
import android.content.ComponentName
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.playback.NowPlayingViewModel
import nl.obleria.npo.util.extensions.setIcon

internal class SpotifyClickListener(private val cardView: CardView, private val overlay: PlayerInformationOverlay, private val playerViewModel: NowPlayingViewModel?) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The check is repeated at click time, because the app may have been removed after the
        // card was shown.
        if (overlay.isSpotifyInstalled()) {
            // The artist comes first, followed by one space and the song title.
            val searchQuery = "${playerViewModel?.artist?.value} ${playerViewModel?.song?.value}"
            Intent(Intent.ACTION_VIEW).apply {
                // The ACTION_VIEW passed to the constructor is replaced by the play-from-search
                // action. The explicit component sends the intent straight to Spotify's main
                // activity.
                action = MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH
                component = ComponentName(
                    "com.spotify.music",
                    "com.spotify.music.MainActivity"
                )
                putExtra(SearchManager.QUERY, searchQuery)
                ContextCompat.startActivity(cardView.context, this, null)
            }
        } else {
            // The snackbar is anchored on the window's content view, found from the card's root
            // view.
            val coordinatorLayout = cardView.rootView.findViewById<View>(android.R.id.content)
            val snackBar = Snackbar.make(
                coordinatorLayout,
                cardView.context.getString(R.string.luister_spotify_not_installed_on_your_device),
                cardView.context.resources.getInteger(R.integer.default_snackbar_duration)
            )
            snackBar
                .setIcon(cardView.context, R.drawable.ic_spotify_logo_without_text)
                .show()
        }
    }
}
