// Stand-in for the player view (a video renderer) of the maker's older player library, which no
// registry serves: a plain view that accepts what the visual radio screen and its binding call and
// renders and plays nothing, so it never sends an event or asks for fullscreen.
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

    fun setActive(active: Boolean) = Unit

    fun setPlayerId(id: Int) = Unit

    fun setFullscreenToggle(fullscreen: Boolean) = Unit

    fun load(config: NpoPlayerConfig, streamId: String, subtoken: String?, startPosition: Int) = Unit

    fun isPlaying() = false

    fun pauseOtherPlayers() = Unit

    fun transferTo(other: NpoMediaPlayer) = Unit

    fun release() = Unit

    fun addEventListener(listener: EventListener) = Unit

    fun removeEventListener(listener: EventListener) = Unit

    fun setOnRequestFullscreenModeListener(listener: OnRequestFullscreenModeListener?) = Unit

    fun setOnOverlayButtonClickedListener(listener: OnOverlayButtonClickedListener?) = Unit
}
