package com.bitmovin.player.core.metadata

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.event.SourceEventEmitter
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper
import com.bitmovin.player.core.exoplayer.getHlsPlaylist
import com.bitmovin.player.core.playback.PlaybackSnapshot
import com.bitmovin.player.core.playback.getPlaybackTime
import com.bitmovin.player.core.scte.ScteConverter.convertScteTagToScteMetadata
import com.bitmovin.player.core.store.SourceStore
import com.bitmovin.player.core.timing.TimedSchedule
import com.bitmovin.player.core.timing.toPeriodTime
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.hls.playlist.g_2
import com.google.android.exoplayer2.source.hls.playlist.k_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Translates the ExoPlayer HLS playlist SCTE tags into metadata objects.
 *
 * Emits a [SourceEvent.MetadataParsed] event for each new SCTE tag per each HLS playlist refresh
 * and schedules all SCTE tags ([g_2.w]) of the current playlist in the [schedule].
 */
internal class ScteMetadataTranslator(
    private val sourceId: String,
    scopeProvider: ScopeProvider,
    private val store: SourceStore,
    private val eventEmitter: SourceEventEmitter,
    private val exoPlayer: ExoPlayerWrapper,
    private val schedule: TimedSchedule<ClassicalConcertInfoBinding>,
) : MetadataTranslator {
    /**
     * Main-thread scope that collects snapshots; dispose cancels it, which stops all further
     * updates.
     */
    private val scope: CoroutineScope = scopeProvider.createMainScope()
    private var lastPlaylist: g_2? = null

    /**
     * Set of already seen SCTE tags to be able to detect which tags are coming on new periodic HLS playlist
     */
    private val seenTags: HashSet<k_2> = hashSetOf()

    /**
     * Each distinct playback snapshot re-reads the current timeline's playlist for this source.
     * Identical consecutive snapshots are skipped.
     */
    init {
        store.sourceState
            .snapshot
            .asFlow()
            .distinctUntilChanged()
            .onEach { playbackSnapshot ->
                updatePlaylist(exoPlayer.currentTimeline, playbackSnapshot)
            }
            .launchIn(scope)
    }

    private fun updatePlaylist(timeline: Timeline, playbackSnapshot: PlaybackSnapshot) {
        val hlsPlaylistSnapshot = timeline.getHlsPlaylist(sourceId)
        val playlist = hlsPlaylistSnapshot?.c

        // Same playlist as last time means nothing new to emit or reschedule. A null playlist only
        // resets lastPlaylist, so an equal playlist arriving after it is processed again.
        if (lastPlaylist == playlist) return

        lastPlaylist = playlist
        if (playlist != null) {
            // Playback time as period time, added to each tag's b in emitScteMetadata.
            val timeReference = playbackSnapshot.getPlaybackTime().toPeriodTime()
            emitScteMetadata(playlist, timeReference)
        }
    }

    /**
     * Events go out only for tags not seen before. Every offset tag of the playlist is still
     * rescheduled. seenTags receives the offset copies, not the raw playlist tags.
     */
    private fun emitScteMetadata(playlist: g_2, timeReference: Long) {
        val tags = playlist.w
        // Offset the [k_2.b] of each tag from the playlist by the time reference
        val timeOffsetTags = tags.withTimeOffset(timeReference)
        timeOffsetTags
            .toUnseenMetadata(seenTags)
            .forEach {
                eventEmitter.emit(SourceEvent.MetadataParsed(it, "SCTE"))
            }
        scheduleCues(timeOffsetTags)
    }

    /**
     * The schedule is cleared first, so it holds only the current playlist's tags. Tags dropped
     * from the playlist are unscheduled.
     */
    private fun scheduleCues(list: List<k_2>) = schedule
        .apply {
            clear()
            list.forEach { tag ->
                val metadata = convertScteTagToScteMetadata(tag)
                schedule(
                    ClassicalConcertInfoBinding(metadata, "SCTE"),
                    tag.b,
                )
            }
        }

    /**
     * Only stops collection; seenTags and the schedule keep their contents.
     */
    override fun dispose() {
        scope.cancel()
    }
}
