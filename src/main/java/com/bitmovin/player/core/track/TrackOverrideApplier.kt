/*
 * Builds track selection parameters for one source by layering user choices onto the base
 * parameters. It looks up the source's state in the store and the source from the provider. It
 * then passes one builder through the audio, video and subtitle override helpers in turn, and
 * finally builds it.
 */
package com.bitmovin.player.core.track

import com.bitmovin.player.core.source.SourceProvider
import com.bitmovin.player.core.state.SourceContext
import com.bitmovin.player.core.state.SourceStore
import com.google.android.exoplayer2.source.MediaPeriodId
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

internal class TrackOverrideApplier(
    private val store: SourceStore,
    private val sourceProvider: SourceProvider,
) : TrackParametersApplier {
    override fun applyOverrides(
        baseParameters: DefaultTrackSelector.Parameters,
        sourceId: String,
        mediaPeriodId: MediaPeriodId,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
    ): DefaultTrackSelector.Parameters {
        // If either the source state or the source itself is missing, the base parameters are
        // returned unchanged and no overrides apply.
        val sourceState = store.get(SourceContext::class, sourceId) ?: return baseParameters
        val source = sourceProvider.getSource(sourceId) ?: return baseParameters

        val parametersBuilder = baseParameters.buildUpon()

        // Null unless the media period maps to this source's id; the audio helper then relies on
        // the source's own audio track.
        val audioTrack = getAudioTrack(mediaPeriodId, sourceState)
        val audioQuality = sourceState.audioQuality.value

        applyAudioOverrides(
            builder = parametersBuilder,
            mappedTrackInfo = mappedTrackInfo,
            trackGroupLookup = source.trackGroupLookup,
            sourceAudioTrack = sourceState.audioTrack.value,
            audioQuality = audioQuality,
            selectedAudioTrack = audioTrack,
        )

        val videoQuality = sourceState.videoQuality.value
        applyVideoOverride(parametersBuilder, mappedTrackInfo, videoQuality)
        // A null subtitle track disables the text renderer.
        applySubtitleOverride(parametersBuilder, mappedTrackInfo, sourceState.subtitleTrack.value)

        return parametersBuilder.build()
    }
}
