package nl.telmelia.player.library.domain.common.model

import media.AudioQualityInfo
import media.AudioTrackInfo
import media.SubtitleTrackInfo
import media.VideoQualityInfo

/**
 * Listener interface for observing the playback status of the player.
 *
 * Implementing classes can override the callbacks they are interested in and choose to ignore the
 * ones they are not interested in.
 */
interface PlayerListener {
    /**
     * Called when the player is ready to begin playback.
     *
     * This method is invoked when a [nl.telmelia.player.library.domain.common.model.PlayerSource] has been successfully loaded and the player is prepared to start playback.
     *
     * @param currentTime The current playback position in seconds. Indicates where playback will start.
     */
    fun onReady(currentTime: Double) {}

    /**
     * Called when playback has started or resumed.
     *
     * This method is invoked when the player transitions to an actively playing state.
     *
     * @param currentTime The current playback position in seconds.
     */
    fun onPlay(currentTime: Double) {}

    /**
     * Called when playback is currently progressing.
     *
     * This method is invoked repeatedly while the player is actively playing content.
     *
     * @param currentTime The current playback position in seconds.
     */
    fun onPlaying(currentTime: Double) {}

    /**
     * Called when playback has been paused.
     *
     * This method is invoked when playback is temporarily suspended, but can continue from the same position.
     *
     * @param currentTime The playback position in seconds where the player was paused.
     */
    fun onPaused(currentTime: Double) {}

    /**
     * Called when playback has completed.
     *
     * This method is invoked when the player reaches the end of the media content.
     *
     * @param time The final playback position in seconds, typically equal to the source duration.
     */
    fun onPlaybackFinished(time: Double) {}

    /**
     * Called when loading of the player source has begun.
     *
     * This method is invoked when the player starts loading video content, indicating
     * the loading process has been initiated. This can be used to display loading indicators.
     *
     * @param time The playback position in seconds when loading began.
     */
    fun onSourceLoad(time: Double) {}

    /**
     * Called when loading of a player source has been successfully completed.
     *
     * @param time The loading completion time in seconds.
     * @param playerSource The loaded source.
     */
    fun onSourceLoaded(time: Double, playerSource: PlayerSource) {}

    /**
     * Called when there is an error while getting the source of the video.
     *
     * @param time The time of error occurrence in seconds.
     */
    fun onSourceError(time: Double) {}

    /**
     * Called when playback is stalled and buffering has started.
     *
     * This method is invoked when the player needs to buffer more data before it can
     * continue playback, indicating a momentary pause in playback due to content buffering.
     *
     * @param time The playback position in seconds when stalling began.
     */
    fun onStallStarted(time: Double) {}

    /**
     * Called when a playback stall has ended and buffering has completed.
     *
     * This method is invoked when sufficient buffered content has been acquired to resume
     * uninterrupted playback after a buffering event.
     *
     * @param time The playback position in seconds when stalling ended.
     */
    fun onStallEnded(time: Double) {}

    /**
     * Called when the current playback time has changed.
     *
     * This method is invoked periodically during playback to report the current position
     * within the media content. Use this for progress tracking or synchronizing UI elements.
     *
     * @param time The current playback position in seconds.
     */
    fun onTimeChanged(time: Double) {}

    /**
     * Called when the player enters an inactive state.
     *
     * This method is invoked when the player transitions to a nearly idle state. This may be due to many reasons such as, inaccessible media content or a playback error. If you want to be informed of a fatal playback error, make sure to be listening for errors.
     *
     * @see nl.telmelia.player.library.domain.common.model.PlayerListener.onPlayerError
     *
     * @param time The time when inactivity was detected in seconds.
     */
    fun onInactive(time: Double) {}

    /**
     * Called when there is an error (or warning) from the player.
     *
     * @param time The time of error occurrence in seconds.
     * @param errorCode The custom error code.
     * @param message The error message.
     * @param data The error data.
     */
    fun onPlayerError(time: Double, errorCode: Int, message: String?, data: Any?) {}

    /**
     * Called when a seek operation has been initiated or completed.
     *
     * This method is invoked when the player changes its playback position due to a seek
     * operation. The method is called both when a seek is initiated and when it completes.
     *
     * @param timeBefore The playback position in seconds before the seek operation.
     * @param timeAfter The playback position in seconds after the seek operation.
     */
    fun onSeek(timeBefore: Double, timeAfter: Double) {}

    /**
     * Called when an advertisement has started.
     */
    fun onAdStarted() {}

    /**
     * Called when an advertisement playback has ended.
     */
    fun onAdFinished() {}

    /**
     * Called when an advertisement break has started.
     */
    fun onAdBreakStarted() {}

    /**
     * Called when an advertisement break has ended.
     */
    fun onAdBreakFinished() {}

    /**
     * Called when the player is destroyed.
     *
     * @param time The current playback position in seconds.
     */
    fun onDestroy(time: Double) {}

    /**
     * Called when full screen mode has been entered.
     *
     * @param time The current playback position in seconds.
     */
    fun onFullScreenEntered(time: Double) {}

    /**
     * Called when full screen mode has been exited.
     *
     * @param time The current playback position in seconds.
     */
    fun onFullScreenExited(time: Double) {}

    /**
     * Called when a subtitle track has been changed.
     *
     * @param oldTrack The subtitle track that has been changed from. Can be null if the track was not set.
     * @param newTrack The subtitle track that has been changed to. Can be null if the track has been disabled.
     */
    fun onSubtitleTrackChanged(oldTrack: SubtitleTrackInfo?, newTrack: SubtitleTrackInfo?) {}

    /**
     * Called when an audio track has been changed.
     *
     * @param oldAudioTrack The audio track that has been changed from. Can be null if the track was not set.
     * @param newAudioTrack The audio track that has been changed to. Can be null if the track has been disabled.
     */
    fun onAudioTrackChanged(oldAudioTrack: AudioTrackInfo?, newAudioTrack: AudioTrackInfo?) {}

    /**
     * Called when an audio quality has been changed.
     *
     * @param oldAudioQuality The audio quality that has been changed from. Can be null if the quality was not set.
     * @param newAudioQuality The audio quality that has been changed to. Can be null if the quality has been disabled.
     */
    fun onAudioQualityChanged(oldAudioQuality: AudioQualityInfo?, newAudioQuality: AudioQualityInfo?) {}

    /**
     * Called when a video quality has been changed.
     *
     * @param oldVideoQuality The video quality that has been changed from. Can be null if the quality was not set.
     * @param newVideoQuality The video quality that has been changed to. Can be null if the quality has been disabled.
     */
    fun onVideoQualityChanged(oldVideoQuality: VideoQualityInfo?, newVideoQuality: VideoQualityInfo?) {}

    /**
     * Called when a certain subtitle track has been added to the video.
     *
     * @param track The subtitle track that has been added.
     */
    fun onSubtitleTrackAdded(track: SubtitleTrackInfo) {}

    /**
     * Called when a certain subtitle track has been removed from the video.
     *
     * @param track The subtitle track that has been removed.
     */
    fun onSubtitleTrackRemoved(track: SubtitleTrackInfo) {}

    /**
     * Callback called when a certain audio track has been added to the video.
     *
     * @param audioTrack The audio track that has been added.
     */
    fun onAudioTrackAdded(audioTrack: AudioTrackInfo) {}

    /**
     * Callback called when a certain audio track has been removed from the video.
     *
     * @param audioTrack The audio track that has been removed.
     */
    fun onAudioTrackRemoved(audioTrack: AudioTrackInfo) {}

    /**
     * Callback called when the list of available audio qualities has been changed.
     *
     * @param oldAudioQualities The old list of available audio qualities.
     * @param newAudioQualities The new list of available audio qualities.
     */
    fun onAudioQualitiesChanged(oldAudioQualities: List<AudioQualityInfo>, newAudioQualities: List<AudioQualityInfo>) {}

    /**
     * Callback called when a certain audio quality has been added to the video.
     *
     * @param audioQuality The audio quality that has been added.
     */
    fun onAudioQualityAdded(audioQuality: AudioQualityInfo) {}

    /**
     * Callback called when a certain audio quality has been removed from the video.
     *
     * @param audioQuality The audio quality that has been removed.
     */
    fun onAudioQualityRemoved(audioQuality: AudioQualityInfo) {}

    /**
     * Callback called when the list of available subtitle tracks has been changed.
     *
     * @param oldTracks The old list of subtitle tracks.
     * @param newTracks The new list of subtitle tracks.
     */
    fun onSubtitleTracksChanged(oldTracks: List<SubtitleTrackInfo>, newTracks: List<SubtitleTrackInfo>) {}

    /**
     * Callback called when the list of available audio tracks has been changed.
     *
     * @param oldAudioTracks The old list of audio tracks.
     * @param newAudioTracks The new list of audio tracks.
     */
    fun onAudioTracksChanged(oldAudioTracks: List<AudioTrackInfo>, newAudioTracks: List<AudioTrackInfo>) {}

    /**
     * Callback called when a remote cast device has become available.
     */
    fun onCastAvailable() {}

    /**
     * Callback called when casting playback has started.
     */
    fun onCastStarted() {}

    /**
     * Callback called when casting playback has stopped.
     */
    fun onCastStopped() {}

    /**
     * Callback called when waiting for a cast to connect to a device.
     */
    fun onCastWaitingForDevice() {}

    /**
     * Callback called when Chromecast playback time has been updated.
     *
     * @param time The playback time in seconds.
     */
    fun onCastTimeUpdated(time: Long) {}

    /**
     * Callback called when a certain video quality has been added to the video.
     *
     * @param videoQuality The video quality that has been added.
     */
    fun onVideoQualityAdded(videoQuality: VideoQualityInfo) {}

    /**
     * Callback called when a certain video quality has been removed from the video.
     *
     * @param videoQuality The video quality that has been removed.
     */
    fun onVideoQualityRemoved(videoQuality: VideoQualityInfo) {}

    /**
     * Callback called when the list of available video qualities has been changed.
     *
     * @param oldVideoQualities The old list of available video qualities.
     * @param newVideoQualities The new list of available video qualities.
     */
    fun onVideoQualitiesChanged(oldVideoQualities: List<VideoQualityInfo>, newVideoQualities: List<VideoQualityInfo>) {}
}
