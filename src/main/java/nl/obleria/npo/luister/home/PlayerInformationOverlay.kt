/*
 * A translucent overlay view that shows now-playing details through a data-bound layout and fades
 * in or out. Callers bind a now-playing model, a lifecycle owner and a close callback, then call
 * show or hide. Hide detaches the lifecycle owner, so bind has to supply one again before the
 * bindings update after a later show. The header card appears only when the Spotify package is
 * installed and the item has a song and artist, and its clicks go to SpotifyClickListener. Marquee
 * scrolling of three text views starts four seconds after show and stops on hide.
 */
package nl.obleria.npo.luister.home

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import nl.obleria.npo.databinding.PlayerContentBinding
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.playback.NowPlayingViewModel

class PlayerInformationOverlay(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * ConstraintLayout.
     */
    private val binding: PlayerContentBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.luister_player_information_overlay, this, true)

    val image: ImageView
        get() = binding.imageOverlay

    val imageForLiveRadio: ImageView
        get() = binding.imageOverlayLiveRadio

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.view_overlay_transparancy))
    }

    /**
     * Asks the package manager for the package info; a NameNotFoundException means the app is
     * absent. It is internal because SpotifyClickListener checks again on each click.
     */
    internal fun isSpotifyInstalled(): Boolean {
        return try {
            context.packageManager.getPackageInfo("com.spotify.music", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun animateVisibility(show: Boolean) {
        if (show) {
            visibility = View.VISIBLE
            // Alpha is reset to 0 first, so the fade-in always starts from transparent even if the
            // view was already showing.
            alpha = 0f
            animate().alpha(1f).setDuration(300).withEndAction(null)
            postDelayed(
                {
                    // A TextView only runs its marquee while selected, so selecting the views here
                    // starts the scrolling.
                    textViewsForMarquee.forEach { it.isSelected = true }
                },
                4000L // start the marquee scrolling after a delay
            )
        } else {
            alpha = 1f
            animate().alpha(0f).setDuration(300).withEndAction {
                visibility = View.GONE
            }
            textViewsForMarquee.forEach { it.isSelected = false }
            // Without a lifecycle owner the LiveData-driven bindings stop updating until bind
            // provides an owner again.
            binding.lifecycleOwner = null
        }
    }

    /**
     * The list is rebuilt from the binding on every access; selecting these three views turns
     * their marquee on or off.
     */
    private val textViewsForMarquee: List<TextView>
        get() = arrayOf<TextView>(
            binding.timeText,
            binding.footerTitle,
            binding.progressText
        ).asList()

    fun hide() {
        animateVisibility(false)
    }

    fun bind(nowPlaying: NowPlayingViewModel?, lifecycleOwner: LifecycleOwner?, onCloseListener: () -> Unit) {
        // Null arguments leave the previously bound model or owner in place.
        nowPlaying?.let { binding.player = it }
        lifecycleOwner?.let { binding.lifecycleOwner = it }

        binding.logoImage.setOnClickListener {
            hide()
            onCloseListener()
        }

        val cardView = binding.headerCard
        // The card's visibility is decided once, when bind runs; later changes to hasSongAndArtist
        // do not show or hide it.
        cardView.visibility = if (isSpotifyInstalled() && nowPlaying?.hasSongAndArtist?.value == true) View.VISIBLE else View.GONE
        cardView.setOnClickListener(SpotifyClickListener(cardView, this, nowPlaying))
    }

    fun show() {
        animateVisibility(true)
    }
}
