/*
 * A full-size overlay view that inflates its player info layout through data binding, tints its
 * background, and fades in or out. bind supplies the now-playing view model and lifecycle owner.
 * It also makes a tap on the artwork hide the overlay and then call the close callback. hide sets
 * the binding's lifecycle owner to null, so live data stops updating the layout until bind passes
 * an owner again.
 */
package nl.obleria.npo.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import nl.obleria.npo.databinding.PlayerInfoBinding
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.playback.NowPlayingViewModel

class PlayerInformationOverlay @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: PlayerInfoBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Passing true attaches the inflated layout as children of this view.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_player_information_overlay, this, true)

        setBackgroundColor(ContextCompat.getColor(context, R.color.view_overlay_transparancy))
    }

    val image: ImageView
        get() = binding.imageOverlay

    private fun setVisibilityAnimated(isVisible: Boolean) {
        if (isVisible) {
            visibility = VISIBLE
            // Starting from fully transparent makes the fade-in run even if the view was last
            // shown at full alpha.
            alpha = 0f
            animate().alpha(1f).setDuration(300L).withEndAction(null)
        } else {
            alpha = 1f
            // The view becomes GONE only after the fade ends, so it stays laid out while fading.
            animate().alpha(0f).setDuration(300L).withEndAction { visibility = GONE }
            binding.lifecycleOwner = null
        }
    }

    fun hide() {
        setVisibilityAnimated(false)
    }

    fun show() {
        setVisibilityAnimated(true)
    }

    fun bind(playerViewModel: NowPlayingViewModel?, lifecycleOwner: LifecycleOwner?, onCloseListener: () -> Unit) {
        // A null argument leaves the earlier view model or lifecycle owner bound.
        playerViewModel?.let { binding.setPlayer(it) }
        lifecycleOwner?.let { binding.lifecycleOwner = it }
        // Setting the listener replaces any earlier one, so only the callback from the latest bind
        // runs.
        binding.artwork.setOnClickListener {
            hide()
            onCloseListener()
        }
    }
}
