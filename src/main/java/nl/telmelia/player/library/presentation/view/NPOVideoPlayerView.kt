/*
 * Custom layout that hosts the Bitmovin PlayerView and ties it to an AudioPlayer and to an Android
 * lifecycle. attachPlayer stores the player and gives the view its Bitmovin player. It also
 * installs the fullscreen bridge and registers the ad listener on the player's event dispatcher.
 * detachPlayer undoes each of these steps. As a lifecycle observer, the view forwards lifecycle
 * events to the PlayerView and unregisters itself on destroy.
 */
package nl.telmelia.player.library.presentation.view

import player.AudioPlayer
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bitmovin.player.PlayerView
import databinding.NpoPlayerViewBinding
import nl.telmelia.player.library.domain.common.model.PlayerListener
import nl.telmelia.player.library.domain.player.model.NPOFullScreenHandler
import nl.telmelia.player.library.presentation.bitmovin.NPOPlayerBitmovin
import nl.telmelia.player.library.presentation.model.NPOVideoPlayerFullScreenHandler
import ads.AdPlayerListener

class NPOVideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr),
    LifecycleEventObserver {

    /**
     * Inflates the layout with this view as parent, so the PlayerView exists from construction on.
     */
    private val binding: NpoPlayerViewBinding = NpoPlayerViewBinding.inflate(LayoutInflater.from(context), this)

    private var npoPlayer: AudioPlayer? = null
    val attachedPlayer: AudioPlayer? get() = npoPlayer

    /**
     * There is one bridge per view, and attach and detach install and clear it on the same
     * PlayerView.
     */
    private val npoVideoPlayerFullScreenHandler = NPOVideoPlayerFullScreenHandler(this)
    /**
     * A single instance is kept so that detachPlayer removes the same object that attachPlayer
     * added.
     */
    private val adListener: PlayerListener = AdPlayerListener(this@NPOVideoPlayerView)

    fun setFullScreenHandler(fullscreenHandler: NPOFullScreenHandler) {
        this.npoVideoPlayerFullScreenHandler.npoFullScreenHandler = fullscreenHandler
    }

    fun setFullScreen(value: Boolean) {
        if (value) {
            binding.bitmovinPlayerView.enterFullscreen()
        } else if (!value) {
            binding.bitmovinPlayerView.exitFullscreen()
        }
    }

    fun attachPlayer(npoPlayer: AudioPlayer) {
        this.npoPlayer = npoPlayer
        // A player that is not an NPOPlayerBitmovin is still stored and given the listeners, but
        // the view gets a null player.
        val playerBitmovin = npoPlayer as? NPOPlayerBitmovin
        binding.bitmovinPlayerView.player = playerBitmovin?.player
        npoVideoPlayerFullScreenHandler.attachedToPlayer(npoPlayer)
        npoPlayer.eventDispatcher.addListener(this.adListener)
    }

    fun detachPlayer() {
        // The listener is removed before the reference is cleared, because it can only be reached
        // through the stored player.
        this.npoPlayer?.eventDispatcher?.removeListener(this.adListener)
        npoPlayer = null
        binding.bitmovinPlayerView.player = null
        npoVideoPlayerFullScreenHandler.detachFromPlayer()
    }

    fun attachToLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    fun removeFromLifecycle(lifecycle: Lifecycle) {
        lifecycle.removeObserver(this)
    }

    val playerViewInstance: PlayerView get() = binding.bitmovinPlayerView

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> binding.bitmovinPlayerView.onResume()
            Lifecycle.Event.ON_START -> binding.bitmovinPlayerView.onStart()
            Lifecycle.Event.ON_STOP -> binding.bitmovinPlayerView.onStop()
            Lifecycle.Event.ON_PAUSE -> binding.bitmovinPlayerView.onPause()
            Lifecycle.Event.ON_DESTROY -> {
                binding.bitmovinPlayerView.onDestroy()
                // Because the view unregisters itself on destroy, callers need not remove it after
                // the owner is destroyed.
                removeFromLifecycle(source.lifecycle)
            }
            else -> {}
        }
    }

    internal val playerView: PlayerView get() = binding.bitmovinPlayerView
}
