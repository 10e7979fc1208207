// Stand-in for the Bitmovin Player SDK event types (com.bitmovin.player.api.event.*), which no
// registry serves: only the events and fields that the project's code subscribes to and reads.
package com.bitmovin.player.api.event

import com.bitmovin.player.api.deficiency.ErrorCode
import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.event.data.SeekPosition
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.Source

/** Base of every event a player sends. */
abstract class Event

sealed class PlayerEvent : Event() {
    class Ready : PlayerEvent()
    class Play(val time: Double) : PlayerEvent()
    class Playing(val time: Double) : PlayerEvent()
    class Paused(val time: Double) : PlayerEvent()
    class PlaybackFinished : PlayerEvent()
    class TimeChanged(val time: Double) : PlayerEvent()
    class Seek(val from: SeekPosition, val to: SeekPosition) : PlayerEvent()
    /** [position] and [target] are time shifts: seconds from the live edge, 0 or less. */
    class TimeShift(val position: Double, val target: Double) : PlayerEvent()
    class StallStarted : PlayerEvent()
    class StallEnded : PlayerEvent()
    class Inactive : PlayerEvent()
    class Destroy : PlayerEvent()
    class FullscreenEnter : PlayerEvent()
    class FullscreenExit : PlayerEvent()
    class AdBreakStarted : PlayerEvent()
    class AdBreakFinished : PlayerEvent()
    class AdStarted : PlayerEvent()
    class AdFinished : PlayerEvent()
    class CastAvailable : PlayerEvent()
    class CastStarted : PlayerEvent()
    class CastStopped : PlayerEvent()
    class CastWaitingForDevice : PlayerEvent()
    class CastTimeUpdated(val timestamp: Long) : PlayerEvent()
    class Error(override val code: ErrorCode, override val message: String, override val data: Any? = null) :
        PlayerEvent(), ErrorEvent
}

sealed class SourceEvent : Event() {
    class Load(val source: Source) : SourceEvent()
    class Loaded(val source: Source) : SourceEvent()
    class Error(override val code: ErrorCode, override val message: String, override val data: Any? = null) :
        SourceEvent(), ErrorEvent
    class AudioTrackAdded(val audioTrack: AudioTrack) : SourceEvent()
    class AudioTrackRemoved(val audioTrack: AudioTrack) : SourceEvent()
    class AudioTrackChanged(val oldAudioTrack: AudioTrack?, val newAudioTrack: AudioTrack?) : SourceEvent()
    class AudioTracksChanged(val oldAudioTracks: List<AudioTrack>, val newAudioTracks: List<AudioTrack>) : SourceEvent()
    class AudioQualityAdded(val audioQuality: AudioQuality) : SourceEvent()
    class AudioQualityRemoved(val audioQuality: AudioQuality) : SourceEvent()
    class AudioQualityChanged(val oldAudioQuality: AudioQuality?, val newAudioQuality: AudioQuality?) : SourceEvent()
    class AudioQualitiesChanged(val oldAudioQualities: List<AudioQuality>, val newAudioQualities: List<AudioQuality>) :
        SourceEvent()
    class VideoQualityAdded(val videoQuality: VideoQuality) : SourceEvent()
    class VideoQualityRemoved(val videoQuality: VideoQuality) : SourceEvent()
    class VideoQualityChanged(val oldVideoQuality: VideoQuality?, val newVideoQuality: VideoQuality?) : SourceEvent()
    class VideoQualitiesChanged(val oldVideoQualities: List<VideoQuality>, val newVideoQualities: List<VideoQuality>) :
        SourceEvent()
    class SubtitleTrackAdded(val subtitleTrack: SubtitleTrack) : SourceEvent()
    class SubtitleTrackRemoved(val subtitleTrack: SubtitleTrack) : SourceEvent()
    class SubtitleTrackChanged(val oldSubtitleTrack: SubtitleTrack?, val newSubtitleTrack: SubtitleTrack?) : SourceEvent()
    class SubtitleTracksChanged(val oldSubtitleTracks: List<SubtitleTrack>, val newSubtitleTracks: List<SubtitleTrack>) :
        SourceEvent()
}
