/*
 * Implements a player source whose state lives in a SourceBundle that exists only between attach
 * and detach. Most getters read through the bundle's stores and fall back to a neutral value
 * (null, empty list, -1 duration, 0..0 range, Unloaded) when detached, but streamStore,
 * metadataStore, playerStore and eventSource throw instead. Setters first check attachment and
 * emit an IncorrectApiUsage warning if detached; quality changes and subtitle removal then also
 * refuse while casting, with a FeatureContextuallyUnsupported warning. While casting, track
 * getters read the cast holders in the source context instead of local selections.
 */
package com.bitmovin.player.core.source

import com.bitmovin.player.api.TimeRange
import com.bitmovin.player.api.buffer.BufferLevel
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.audio.toAudioQuality
import com.bitmovin.player.core.audioquality.noAudioQuality
import com.bitmovin.player.core.cast.CastConnectionState
import com.bitmovin.player.core.cast.isCastingState
import com.bitmovin.player.core.event.SourceEventEmitter
import com.bitmovin.player.core.state.SourceAction
import com.bitmovin.player.core.state.audioQualities
import com.bitmovin.player.core.state.audioTracks
import com.bitmovin.player.core.state.duration
import com.bitmovin.player.core.state.selectedAudioSelection
import com.bitmovin.player.core.state.subtitleTracks
import com.bitmovin.player.core.state.videoQualities
import com.bitmovin.player.core.timeline.isLive
import com.bitmovin.player.core.util.toSeconds
import com.bitmovin.player.core.videoquality.noVideoQuality
import kotlin.reflect.KClass

internal class DefaultSource(
    override val id: String,
    override val config: SourceConfig,
    override val eventEmitter: SourceEventEmitter,
) : InternalSource {

    /**
     * Written only by attach and detach; every store read and the isAttachedToPlayer check depend
     * on it.
     */
    private var bundle: SourceBundle? = null

    /**
     * Unlike the store getters below, this yields null when detached instead of throwing.
     */
    override val playbackSource
        get() = bundle?.playbackSource

    override val streamStore
        get() = (bundle ?: throwSourceNotAttached()).streamStore

    override val metadataStore
        get() = (bundle ?: throwSourceNotAttached()).metadataStore

    override val playerStore
        get() = (bundle ?: throwSourceNotAttached()).playerStore

    /**
     * The source counts as active only when the player's playback state names this id; when
     * detached the chain is null, which never equals the non-null id.
     */
    override val isActive: Boolean
        get() =
            bundle
                ?.sourceStore
                ?.playbackState
                ?.sourceID
                ?.value == id

    override val isAttachedToPlayer: Boolean
        get() = bundle != null

    override val duration: Double
        get() {
            // While connected to a cast device, the active source reports the remote duration
            val durationSeconds = if (isConnected && isActive) {
                // isConnected requires exactly Connected, while the track getters use the broader
                // isCasting, so duration can still be local while tracks already come from the
                // cast holders.
                bundle?.sourceStore?.context?.durationHolder?.value
            } else {
                bundle?.sourceStore?.context?.duration
            }
            // -1.0 stands for an unknown duration, for example when detached or before a duration
            // is known.
            return durationSeconds ?: -1.0
        }

    override fun getBufferLevel(type: BufferType, media: MediaType): BufferLevel {
        // Without a provider a default BufferLevel carrying only the requested media and type is
        // returned.
        return bundle?.bufferLevelProvider?.getLevel(type, media)
            ?: BufferLevel(media = media, type = type)
    }

    override fun getThumbnail(time: Double): Thumbnail? {
        return bundle?.thumbnailProvider?.getThumbnail(time)
    }

    override val isLive: Boolean
        get() =
            bundle
                ?.sourceStore
                ?.context
                ?.playbackSnapshot
                ?.value
                ?.isLive == true

    override val seekableRange: TimeRange
        get() {
            // No snapshot yet gives the empty 0..0 range.
            val playbackSnapshot = bundle
                ?.sourceStore
                ?.context
                ?.playbackSnapshot
                ?.value ?: return TimeRange(0.0, 0.0)

            // Live streams also report 0..0 rather than a window.
            if (playbackSnapshot.isLive) return TimeRange(0.0, 0.0)

            // The snapshot's duration is converted by toSeconds before becoming the range end.
            val endTime = toSeconds(playbackSnapshot.duration)
            return TimeRange(0.0, endTime)
        }

    override val selectedVideoQuality: VideoQuality?
        get() {
            // Every read while casting emits a warning and returns noVideoQuality, which differs
            // from the null returned when detached.
            if (isCasting) {
                emitUnsupportedWarning(
                    message = "Selecting fixed video qualities is not supported while casting",
                )
                return noVideoQuality
            }

            val videoQuality = bundle?.sourceStore?.context?.videoQuality ?: return null
            return videoQuality.value
        }

    override val availableVideoQualities: List<VideoQuality>
        get() {
            if (isCasting) {
                emitUnsupportedWarning(
                    message = "Selecting fixed video qualities is not supported while casting",
                )
                return emptyList()
            }

            return bundle?.sourceStore?.context?.videoQualities ?: return emptyList()
        }

    override val selectedAudioQuality: AudioQuality?
        get() {
            if (isCasting) {
                emitUnsupportedWarning(
                    message = "Selecting fixed audio qualities is not supported while casting",
                )
                return noAudioQuality
            }

            // Null when detached or when no audio selection exists.
            return bundle?.sourceStore?.context?.selectedAudioSelection?.toAudioQuality()
        }

    override val availableAudioQualities: List<AudioQuality>
        get() {
            if (isCasting) {
                emitUnsupportedWarning(
                    message = "Selecting fixed audio qualities is not supported while casting",
                )
                return emptyList()
            }

            return bundle?.sourceStore?.context?.audioQualities ?: return emptyList()
        }

    override fun setVideoQuality(qualityId: String) {
        // The attachment check runs first so a detached call gets IncorrectApiUsage; the cast
        // check then blocks fixed qualities with its own warning code.
        if (!isAttachedToPlayer) {
            emitNotAttachedWarning("setVideoQuality")
            return
        }

        if (isCasting) {
            emitUnsupportedWarning(
                message = "Selecting fixed video qualities is not supported while casting",
            )
            return
        }

        // The actual switch is delegated to the track selector.
        bundle?.trackSelector?.setVideoQuality(qualityId)
    }

    override fun setAudioQuality(qualityId: String) {
        if (!isAttachedToPlayer) {
            emitNotAttachedWarning("setAudioQuality")
            return
        }

        if (isCasting) {
            emitUnsupportedWarning(
                message = "Selecting fixed audio qualities is not supported while casting",
            )
            return
        }

        bundle?.trackSelector?.setAudioQuality(qualityId)
    }

    override val selectedAudioTrack: AudioTrack?
        get() {
            // Detached returns null before the cast state is consulted.
            val context = bundle?.sourceStore?.context ?: return null
            if (isCasting) {
                return context.audioTrackHolder.value
            }
            return context.selectedAudioSelection?.track
        }

    override val availableAudioTracks: List<AudioTrack>
        get() {
            if (isCasting) {
                return bundle?.sourceStore?.context?.audioTracksHolder?.value.orEmpty()
            }
            return bundle?.sourceStore?.context?.audioTracks.orEmpty()
        }

    /**
     * There is no cast check here, so audio track changes are forwarded even while casting.
     */
    override fun setAudioTrack(trackId: String) {
        if (!isAttachedToPlayer) {
            emitNotAttachedWarning("setAudioTrack")
            return
        }

        bundle?.trackSelector?.setAudioTrack(trackId)
    }

    override fun removeSubtitleTrack(trackId: String) {
        if (!isAttachedToPlayer) {
            emitNotAttachedWarning("removeSubtitleTrack")
            return
        }

        if (isCasting) {
            emitUnsupportedWarning(
                message = "Removing subtitle tracks is not supported while casting",
            )
            return
        }

        val context = bundle?.sourceStore?.context ?: return
        // An unknown track id is ignored without a warning.
        val track = context.subtitleTracks?.find { it.id == trackId } ?: return

        val currentSubtitleTrackId = bundle?.sourceStore?.context?.selectedSubtitleTrack?.value?.id
        // A selected track is deselected before its removal is dispatched, so the selector never
        // keeps a removed track.
        if (currentSubtitleTrackId == trackId) {
            bundle?.trackSelector?.setSubtitleTrack(null)
        }

        // The removal is dispatched with this source's id so the store can attribute it.
        bundle?.sourceStore?.dispatch(
            SourceAction.SubtitleTrackRemovedEvent(id, track),
        )
    }

    override val selectedSubtitleTrack: SubtitleTrack?
        get() {
            if (isCasting) {
                return bundle?.sourceStore?.context?.subtitleTrackHolder?.value
            }
            val selectedTrack = bundle?.sourceStore?.context?.selectedSubtitleTrack?.value
            // A forced subtitle is reported as no selection; this filter applies only outside
            // casting.
            return selectedTrack
                .takeUnless { it?.isForced == true }
        }

    override val availableSubtitleTracks: List<SubtitleTrack>
        get() {
            if (isCasting) {
                return bundle?.sourceStore?.context?.subtitleTracksHolder?.value.orEmpty()
            }
            // Forced tracks are hidden from the list, matching the selected-track getter.
            return bundle?.sourceStore?.context?.subtitleTracks
                ?.filter { !it.isForced }
                .orEmpty()
        }

    override fun setSubtitleTrack(trackId: String?) {
        if (!isAttachedToPlayer) {
            emitNotAttachedWarning("setSubtitleTrack")
            return
        }

        // A null id is passed through to clear the selection, as removeSubtitleTrack relies on.
        bundle?.trackSelector?.setSubtitleTrack(trackId)
    }

    override fun <E : SourceEvent> next(eventClass: KClass<E>, action: (E) -> Unit) {
        // The listener fires once, unlike on, which keeps it registered.
        eventEmitter.subscribeOnce(eventClass, action)
    }

    override fun <E : SourceEvent> on(eventClass: KClass<E>, action: (E) -> Unit) {
        eventEmitter.subscribe(eventClass, action)
    }

    override fun <E : SourceEvent> off(eventClass: KClass<E>, action: (E) -> Unit) {
        eventEmitter.off(eventClass, action)
    }

    override fun <E : SourceEvent> off(action: (E) -> Unit) {
        // Removes the action without naming an event class.
        eventEmitter.off(action)
    }

    private val isConnected: Boolean
        get() = bundle?.sourceStore?.castStore?.connectionState?.value == CastConnectionState.Connected

    /**
     * True for every state that isCastingState accepts, not only Connected.
     */
    private val isCasting: Boolean
        get() = bundle?.sourceStore?.castStore?.connectionState?.value?.isCastingState == true

    override val loadingState: LoadingState
        get() = bundle?.sourceStore?.context?.loadingState?.value ?: LoadingState.Unloaded
    override val eventSource
        get() = (bundle ?: throwSourceNotAttached()).eventSource

    override fun attach(sourceBundle: SourceBundle) {
        // Replaces any earlier bundle without touching it.
        bundle = sourceBundle
    }

    override fun detach() {
        // After this the store getters throw and the setters only warn.
        bundle = null
    }

    /**
     * For example, "Source is not attached, therefore setAudioTrack has no effect".
     */
    private fun emitNotAttachedWarning(
        methodName: String,
    ) = eventEmitter.emit(
        SourceEvent.Warning(
            code = SourceWarningCode.IncorrectApiUsage,
            message = String.format("Source is not attached, therefore %s has no effect", methodName),
        ),
    )

    private fun emitUnsupportedWarning(
        message: String,
    ) = eventEmitter.emit(
        SourceEvent.Warning(
            code = SourceWarningCode.FeatureContextuallyUnsupported,
            message = message,
        ),
    )
}
