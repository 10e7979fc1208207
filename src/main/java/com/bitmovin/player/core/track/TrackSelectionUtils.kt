package com.bitmovin.player.core.track

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.exoplayer.PeriodSourceMapping
import com.bitmovin.player.core.exoplayer.getFormats
import com.bitmovin.player.core.quality.VideoQualityDefaults
import com.bitmovin.player.core.state.SourceContext
import com.bitmovin.player.core.state.getAudioSource
import com.bitmovin.player.core.trackgroup.TrackGroupLookup
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.MediaPeriodId
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters

/**
 * Applies the [TrackSelectionOverride] to override the audio quality and/or audio track.
 * It looks at the [TrackGroupArray] under the [C.TRACK_TYPE_AUDIO] and finds the correct [TrackGroup].
 * With that, by using the [audioQuality] id, it determines the correct index for that quality to override that
 * specific quality of that group.
 *
 * @param builder The [TrackSelectionParameters.Builder] to apply the overrides.
 * @param mappedTrackInfo The mapped track info.
 * @param trackGroupLookup The lookup for the TrackGroups.
 * @param sourceAudioTrack The source audio track.
 * @param audioQuality The selected audio quality.
 * @param selectedAudioTrack The selected audio track.
 */
internal fun applyAudioOverrides(
    builder: TrackSelectionParameters.Builder,
    mappedTrackInfo: MappedTrackInfo,
    trackGroupLookup: TrackGroupLookup,
    sourceAudioTrack: AudioTrack?,
    audioQuality: AudioQuality,
    selectedAudioTrack: AudioTrack?,
) = applyAudioSelection(
    builder,
    mappedTrackInfo,
    trackGroupLookup,
    sourceAudioTrack,
    audioQuality,
    selectedAudioTrack,
)

private fun applyAudioSelection(
    builder: TrackSelectionParameters.Builder,
    mappedTrackInfo: MappedTrackInfo,
    trackGroupLookup: TrackGroupLookup,
    sourceAudioTrack: AudioTrack?,
    audioQuality: AudioQuality,
    selectedAudioTrack: AudioTrack?,
) {
    // With no explicit audio track and the "auto" quality, the default audio selection stays
    // untouched.
    if (sourceAudioTrack == null && audioQuality.id == "auto") {
        return // nothing to override
    }

    // The source's own audio track takes priority. The period's selected track is used only when
    // the source's track has no matching group.
    val trackGroup = sourceAudioTrack?.run {
        // The group is resolved by track id and must also be one of the mapped audio groups;
        // otherwise the result is null.
        findTrackGroup(mappedTrackInfo, trackGroupLookup.find(sourceAudioTrack.id))
    }

    val selectedTrackGroup = selectedAudioTrack?.run {
        findTrackGroup(mappedTrackInfo, trackGroupLookup.find(selectedAudioTrack.id))
    }

    val chosenTrackGroup = trackGroup ?: selectedTrackGroup
    // Nothing can be pinned when neither track resolves to a mapped group.
    if (chosenTrackGroup == null) {
        return
    }

    // For "auto" or an unknown quality id, the override carries every track index of the group.
    val availableAudioIndices = listTrackIndices(chosenTrackGroup, audioQuality.id)

    val override = TrackSelectionOverride(chosenTrackGroup, availableAudioIndices)
    builder.H(override)
}

/**
 * Returns at most one index: the first format whose id matches. For example, formats "a1" and "a2"
 * with qualityId "a2" give [1]. "auto" and unknown ids give every index of the group.
 */
private fun listTrackIndices(trackGroup: TrackGroup, qualityId: String): List<Int> {
    if (qualityId == "auto") {
        return (0 until trackGroup.length).toList()
    }
    val formats = trackGroup.getFormats()
    val selectedTrackIndex = formats.indexOfFirst { it.id == qualityId }
    return if (selectedTrackIndex == -1) {
        (0 until trackGroup.length).toList()
    } else {
        listOf(selectedTrackIndex)
    }
}

/**
 * Applies the [TrackSelectionOverride] to override the video quality.
 * It looks at the [TrackGroupArray] under the [C.TRACK_TYPE_VIDEO] and finds the correct [TrackGroup].
 * With that, by using the [videoQuality] id, it determines the correct index for that quality to override
 * that specific quality of that group.
 *
 * @param mappedTrackInfo The mapped track info.
 * @param videoQuality The selected video quality.
 */
internal fun applyVideoOverride(
    builder: TrackSelectionParameters.Builder,
    mappedTrackInfo: MappedTrackInfo,
    videoQuality: VideoQuality,
) = applyVideoSelection(
    builder,
    mappedTrackInfo,
    videoQuality,
)

private fun applyVideoSelection(
    builder: TrackSelectionParameters.Builder,
    mappedTrackInfo: MappedTrackInfo,
    videoQuality: VideoQuality,
) {
    // Auto quality means no video override is added.
    if (videoQuality == VideoQualityDefaults.AUTO) {
        return // nothing to override
    }

    val trackSelection = findTrackSelection(
        mappedTrackInfo,
        videoQuality.id,
        trackType = C.TRACK_TYPE_VIDEO,
    )

    // An unknown quality id leaves the builder unchanged.
    if (trackSelection != null) {
        builder.H(trackSelection.toTrackSelectionOverride())
    }
}

/**
 * Applies the [TrackSelectionOverride] to override the subtitle track, or disables the text renderer
 * when no subtitle track is given.
 * It looks at the [TrackGroupArray] under the [C.TRACK_TYPE_TEXT] and finds the correct [TrackGroup].
 * With that, by using the [subtitleTrack] id, it determines the correct index to override
 * that specific track of that group.
 *
 * @param mappedTrackInfo The mapped track info.
 * @param subtitleTrack The selected subtitle.
 */
internal fun applySubtitleOverride(
    builder: DefaultTrackSelector.Parameters.Builder,
    mappedTrackInfo: MappedTrackInfo,
    subtitleTrack: SubtitleTrack?,
) = applySubtitleSelection(
    builder,
    mappedTrackInfo,
    subtitleTrack,
)

private fun applySubtitleSelection(
    builder: DefaultTrackSelector.Parameters.Builder,
    mappedTrackInfo: MappedTrackInfo,
    subtitleTrack: SubtitleTrack?,
) {
    // A null subtitle turns off the text renderer instead of adding an override.
    if (subtitleTrack == null) {
        builder.setRendererDisabled(findRendererIndex(mappedTrackInfo, C.TRACK_TYPE_TEXT), true)
        return
    }

    // The builder starts from earlier parameters, which may still have the text renderer disabled,
    // so it is re-enabled before the override.
    builder.setRendererDisabled(findRendererIndex(mappedTrackInfo, C.TRACK_TYPE_TEXT), false)
    val trackSelection = findTrackSelection(
        mappedTrackInfo,
        subtitleTrack.id,
        trackType = C.TRACK_TYPE_TEXT,
    )

    if (trackSelection != null) {
        builder.H(trackSelection.toTrackSelectionOverride())
    }
}

private fun TrackSelectionCandidate.toTrackSelectionOverride(): TrackSelectionOverride {
    return TrackSelectionOverride(group, listOf(trackIndex))
}

/**
 * Returns the first renderer of the given type, or -1 when no renderer has that type.
 */
private fun findRendererIndex(mappedTrackInfo: MappedTrackInfo, @C.TrackType type: Int): Int {
    for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
        if (mappedTrackInfo.getRendererType(rendererIndex) == type) {
            return rendererIndex
        }
    }

    @Suppress("MagicNumber")
    return -1
}

/**
 * Groups and their tracks are scanned in order, and the first format with a matching id wins.
 * Returns null when no renderer of the type exists or no id matches.
 */
private fun findTrackSelection(
    mappedTrackInfo: MappedTrackInfo,
    qualityId: String,
    @C.TrackType trackType: Int,
): TrackSelectionCandidate? {
    val rendererIndex = findRendererIndex(mappedTrackInfo, trackType)
    if (rendererIndex == -1) {
        return null
    }

    val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
    for (trackGroupIndex in 0 until trackGroups.length) {
        val trackGroup = trackGroups[trackGroupIndex]
        for (trackIndex in 0 until trackGroup.length) {
            val format = trackGroup.getFormat(trackIndex)
            if (format.id == qualityId) {
                return TrackSelectionCandidate(
                    group = trackGroup,
                    trackIndex = trackIndex,
                )
            }
        }
    }

    return null
}

/**
 * Returns the mapped audio group equal to thisTrackGroup, so the override refers to the instance
 * in mappedTrackInfo. A null input or no match gives null; among equal groups the last one is
 * kept.
 */
private fun findTrackGroup(
    mappedTrackInfo: MappedTrackInfo,
    thisTrackGroup: TrackGroup?,
): TrackGroup? {
    val trackGroupArray = mappedTrackInfo.getTrackGroups(findRendererIndex(mappedTrackInfo, C.TRACK_TYPE_AUDIO))
    var selectedTrackGroup: TrackGroup? = null

    for (i in 0 until trackGroupArray.length) {
        if (trackGroupArray[i] == thisTrackGroup) {
            selectedTrackGroup = trackGroupArray[i]
        }
    }
    return selectedTrackGroup
}

/**
 * Gets the audio track for a given [MediaPeriodId] and [SourceContext].
 *
 * @param mediaPeriodId The media period id.
 * @param sourceState The source context.
 * @return The audio track or null.
 */
internal fun getAudioTrack(mediaPeriodId: MediaPeriodId, sourceState: SourceContext): AudioTrack? {
    return findSelectedAudioTrack(mediaPeriodId, sourceState)
}

private fun findSelectedAudioTrack(mediaPeriodId: MediaPeriodId, sourceState: SourceContext): AudioTrack? {
    // The source's audio track is returned only when the period's uid maps to this source's id.
    // Periods of other sources give null.
    if (PeriodSourceMapping.getSourceId(mediaPeriodId.periodUid) == sourceState.sourceId.value) {
        return getAudioSource(sourceState)?.audioTrack
    }

    return null
}
