/*
 * Connects one Bitmovin player to the app's player listeners. On construction it subscribes one
 * handler per player or source event, each handler receiving this dispatcher so it can reach the
 * player, currentPosition and the listener list. Listeners come and go through addListener and
 * removeListener, while handlers read the same copy-on-write list. currentPosition gives handlers
 * one position value, the time shift for live streams and the current time otherwise.
 */
package playback

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import java.util.concurrent.CopyOnWriteArrayList
import nl.telmelia.player.library.domain.common.model.PlayerListener
import nl.telmelia.player.library.events.AdBreakFinishedNotifier
import nl.telmelia.player.library.events.AdBreakStartedNotifier
import nl.telmelia.player.library.events.AdFinishedNotifier
import nl.telmelia.player.library.events.AdStartedNotifier
import nl.telmelia.player.library.events.AudioQualitiesChangedHandler
import nl.telmelia.player.library.events.AudioQualityAddedNotifier
import nl.telmelia.player.library.events.AudioQualityChangedHandler
import nl.telmelia.player.library.events.AudioQualityRemovedNotifier
import nl.telmelia.player.library.events.AudioTrackAddedNotifier
import nl.telmelia.player.library.events.AudioTrackChangedNotifier
import nl.telmelia.player.library.events.AudioTrackRemovedNotifier
import nl.telmelia.player.library.events.AudioTracksChangedNotifier
import nl.telmelia.player.library.events.CastAvailableHandler
import nl.telmelia.player.library.events.CastStartedHandler
import nl.telmelia.player.library.events.CastStoppedHandler
import nl.telmelia.player.library.events.CastTimeUpdatedHandler
import nl.telmelia.player.library.events.CastWaitingForDeviceHandler
import nl.telmelia.player.library.events.DestroyHandler
import nl.telmelia.player.library.events.FullscreenEnteredNotifier
import nl.telmelia.player.library.events.FullscreenExitedNotifier
import nl.telmelia.player.library.events.InactiveHandler
import nl.telmelia.player.library.events.PausedHandler
import nl.telmelia.player.library.events.PlayNotifier
import nl.telmelia.player.library.events.PlaybackFinishedHandler
import nl.telmelia.player.library.events.PlayerErrorNotifier
import nl.telmelia.player.library.events.PlayingNotifier
import nl.telmelia.player.library.events.ReadyNotifier
import nl.telmelia.player.library.events.SeekHandler
import nl.telmelia.player.library.events.SourceErrorNotifier
import nl.telmelia.player.library.events.SourceLoadNotifier
import nl.telmelia.player.library.events.SourceLoadedHandler
import nl.telmelia.player.library.events.StallEndedHandler
import nl.telmelia.player.library.events.StallStartedHandler
import nl.telmelia.player.library.events.SubtitleTrackAddedNotifier
import nl.telmelia.player.library.events.SubtitleTrackChangedNotifier
import nl.telmelia.player.library.events.SubtitleTrackRemovedNotifier
import nl.telmelia.player.library.events.SubtitleTracksChangedNotifier
import nl.telmelia.player.library.events.TimeChangedNotifier
import nl.telmelia.player.library.events.TimeShiftHandler
import nl.telmelia.player.library.events.VideoQualitiesChangedHandler
import nl.telmelia.player.library.events.VideoQualityAddedHandler
import nl.telmelia.player.library.events.VideoQualityChangedNotifier
import nl.telmelia.player.library.events.VideoQualityRemovedHandler
import nl.telmelia.player.library.presentation.bitmovin.NPOPlayerBitmovin

/**
 * The event hub of one player: subscribes the handlers in events/ to the player's events, and those
 * handlers pass each event on to every registered [PlayerListener].
 */
class PlayerEventDispatcher(val npoPlayer: NPOPlayerBitmovin) {
    // Copy on write: a listener may remove itself, or all may be cleared, while an event is passed on.
    val listeners: MutableList<PlayerListener> = CopyOnWriteArrayList()

    /**
     * Seconds from the start; for a live stream the time shift, seconds behind the live edge (0 or
     * less).
     */
    val currentPosition: Double
        get() = npoPlayer.player.let { if (it.isLive) it.timeShift else it.currentTime }

    /**
     * listeners is declared above this block, so it already exists when the handlers are created
     * here, even if an event fires during subscription.
     */
    init {
        npoPlayer.player.run {
            // Playback lifecycle: ready, play request, playing, pause and finish each get their
            // own handler instance.
            on(PlayerEvent.Ready::class, ReadyNotifier(this@PlayerEventDispatcher))
            on(PlayerEvent.Play::class, PlayNotifier(this@PlayerEventDispatcher))
            on(PlayerEvent.Playing::class, PlayingNotifier(this@PlayerEventDispatcher))
            on(PlayerEvent.Paused::class, PausedHandler(this@PlayerEventDispatcher))
            on(PlayerEvent.PlaybackFinished::class, PlaybackFinishedHandler(this@PlayerEventDispatcher))
            // Position updates arrive here; handlers can read currentPosition, which picks time
            // shift or current time per stream kind.
            on(PlayerEvent.TimeChanged::class, TimeChangedNotifier(this@PlayerEventDispatcher))
            // Seek covers jumps in on-demand streams and TimeShift covers jumps behind the live
            // edge, matching the two meanings of currentPosition.
            on(PlayerEvent.Seek::class, SeekHandler(this@PlayerEventDispatcher))
            on(PlayerEvent.TimeShift::class, TimeShiftHandler(this@PlayerEventDispatcher))
            // Stall start and end are separate events, so buffering begin and end reach listeners
            // as two calls.
            on(PlayerEvent.StallStarted::class, StallStartedHandler(this@PlayerEventDispatcher))
            on(PlayerEvent.StallEnded::class, StallEndedHandler(this@PlayerEventDispatcher))
            // Inactive and Destroy are subscribed like the rest; this class itself removes no
            // listeners when the player goes away.
            on(PlayerEvent.Inactive::class, InactiveHandler(this@PlayerEventDispatcher))
            on(PlayerEvent.Destroy::class, DestroyHandler(this@PlayerEventDispatcher))
            // Player errors and source errors, subscribed further down, are different event
            // classes, so each has its own handler.
            on(PlayerEvent.Error::class, PlayerErrorNotifier(this@PlayerEventDispatcher))
            // Fullscreen enter and exit are subscribed as two separate events.
            on(PlayerEvent.FullscreenEnter::class, FullscreenEnteredNotifier(this@PlayerEventDispatcher))
            on(PlayerEvent.FullscreenExit::class, FullscreenExitedNotifier(this@PlayerEventDispatcher))
            // Ad breaks and single ads are separate event pairs, so one break can produce several
            // ad start and finish calls.
            on(PlayerEvent.AdBreakStarted::class, AdBreakStartedNotifier(this@PlayerEventDispatcher))
            on(PlayerEvent.AdBreakFinished::class, AdBreakFinishedNotifier(this@PlayerEventDispatcher))
            on(PlayerEvent.AdStarted::class, AdStartedNotifier(this@PlayerEventDispatcher))
            on(PlayerEvent.AdFinished::class, AdFinishedNotifier(this@PlayerEventDispatcher))
            // Cast events get their own handlers, including time updates reported while casting.
            on(PlayerEvent.CastAvailable::class, CastAvailableHandler(this@PlayerEventDispatcher))
            on(PlayerEvent.CastStarted::class, CastStartedHandler(this@PlayerEventDispatcher))
            on(PlayerEvent.CastStopped::class, CastStoppedHandler(this@PlayerEventDispatcher))
            on(PlayerEvent.CastWaitingForDevice::class, CastWaitingForDeviceHandler(this@PlayerEventDispatcher))
            on(PlayerEvent.CastTimeUpdated::class, CastTimeUpdatedHandler(this@PlayerEventDispatcher))
            // Source events refer to the loaded media item rather than the player; load and loaded
            // mark the start and end of loading.
            on(SourceEvent.Load::class, SourceLoadNotifier(this@PlayerEventDispatcher))
            on(SourceEvent.Loaded::class, SourceLoadedHandler(this@PlayerEventDispatcher))
            on(SourceEvent.Error::class, SourceErrorNotifier(this@PlayerEventDispatcher))
            // Audio track add, remove and change events, plus the event for the whole list of
            // tracks changing.
            on(SourceEvent.AudioTrackAdded::class, AudioTrackAddedNotifier(this@PlayerEventDispatcher))
            on(SourceEvent.AudioTrackRemoved::class, AudioTrackRemovedNotifier(this@PlayerEventDispatcher))
            on(SourceEvent.AudioTrackChanged::class, AudioTrackChangedNotifier(this@PlayerEventDispatcher))
            on(SourceEvent.AudioTracksChanged::class, AudioTracksChangedNotifier(this@PlayerEventDispatcher))
            // Audio quality events, each with its own handler, mirroring the video quality set
            // below.
            on(SourceEvent.AudioQualityAdded::class, AudioQualityAddedNotifier(this@PlayerEventDispatcher))
            on(SourceEvent.AudioQualityRemoved::class, AudioQualityRemovedNotifier(this@PlayerEventDispatcher))
            on(SourceEvent.AudioQualityChanged::class, AudioQualityChangedHandler(this@PlayerEventDispatcher))
            on(SourceEvent.AudioQualitiesChanged::class, AudioQualitiesChangedHandler(this@PlayerEventDispatcher))
            // Video quality add, remove, change and list-change events, each with its own handler.
            on(SourceEvent.VideoQualityAdded::class, VideoQualityAddedHandler(this@PlayerEventDispatcher))
            on(SourceEvent.VideoQualityRemoved::class, VideoQualityRemovedHandler(this@PlayerEventDispatcher))
            on(SourceEvent.VideoQualityChanged::class, VideoQualityChangedNotifier(this@PlayerEventDispatcher))
            on(SourceEvent.VideoQualitiesChanged::class, VideoQualitiesChangedHandler(this@PlayerEventDispatcher))
            // Subtitle track events follow the same add, remove, change and list-change pattern as
            // audio tracks.
            on(SourceEvent.SubtitleTrackAdded::class, SubtitleTrackAddedNotifier(this@PlayerEventDispatcher))
            on(SourceEvent.SubtitleTrackRemoved::class, SubtitleTrackRemovedNotifier(this@PlayerEventDispatcher))
            on(SourceEvent.SubtitleTrackChanged::class, SubtitleTrackChangedNotifier(this@PlayerEventDispatcher))
            on(SourceEvent.SubtitleTracksChanged::class, SubtitleTracksChangedNotifier(this@PlayerEventDispatcher))
        }
    }

    /**
     * Safe to call while an event is being passed on thanks to the copy-on-write list; adding the
     * same listener twice puts it in the list twice.
     */
    fun addListener(listener: PlayerListener) {
        listeners.add(listener)
    }

    /**
     * Removes one occurrence only, so a listener added twice stays registered once.
     */
    fun removeListener(listener: PlayerListener) {
        listeners.remove(listener)
    }
}
