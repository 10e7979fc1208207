// Stand-in for the player view (a video renderer) of the maker's older player library, which no
// registry serves: a plain view that keeps its config, stream, id, active flag and listeners; it
// renders and plays nothing. Only the members the visual radio screen and its binding call.
package nl.prinerio.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import nl.prinerio.player.h0.Event
import nl.prinerio.player.model.NpoPlayerConfig

class NpoMediaPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface EventListener {
        fun onEvent(event: Event<*>)
    }

    interface OnRequestFullscreenModeListener {
        fun onRequestFullscreenMode(requestFullscreen: Boolean)
    }

    fun interface OnOverlayButtonClickedListener {
        fun onOverlayButtonClicked(player: NpoMediaPlayer, action: RecoveryAction)
    }

    var config: NpoPlayerConfig? = null
        private set
    var streamId: String? = null
        private set
    var playerId = 0
        private set
    var isActive = false
        private set
    var isFullscreenToggled = false
        private set
    private val eventListeners = mutableListOf<EventListener>()
    private var fullscreenListener: OnRequestFullscreenModeListener? = null
    private var overlayListener: OnOverlayButtonClickedListener? = null

    fun setActive(active: Boolean) { isActive = active }

    fun setPlayerId(id: Int) { playerId = id }

    fun setFullscreenToggle(fullscreen: Boolean) { isFullscreenToggled = fullscreen }

    fun load(config: NpoPlayerConfig, streamId: String, subtoken: String?, startPosition: Int) {
        this.config = config
        this.streamId = streamId
    }

    fun isPlaying() = false

    fun pauseOtherPlayers() = Unit

    /** Hands the stream over to the other view; both keep the same config and stream here. */
    fun transferTo(other: NpoMediaPlayer) {
        other.config = config ?: other.config
        other.streamId = streamId ?: other.streamId
    }

    fun release() {
        eventListeners.clear()
        config = null
        streamId = null
    }

    fun addEventListener(listener: EventListener) { eventListeners.add(listener) }

    fun removeEventListener(listener: EventListener) { eventListeners.remove(listener) }

    fun setOnRequestFullscreenModeListener(listener: OnRequestFullscreenModeListener?) { fullscreenListener = listener }

    fun setOnOverlayButtonClickedListener(listener: OnOverlayButtonClickedListener?) { overlayListener = listener }
}
