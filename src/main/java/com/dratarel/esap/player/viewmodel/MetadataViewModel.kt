/*
 * Turns the inherited metadata and timing streams into display-ready LiveData: title, song and
 * artist strings, a flag for whether song and artist are both present, and formatted time text. It
 * also reads a media URL's duration off the main thread and delivers it on the main thread.
 * Missing metadata becomes empty strings, and a missing time becomes "--:--".
 */
package com.dratarel.esap.player.viewmodel

import android.media.MediaMetadataRetriever
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.dratarel.esap.core.binding.toLiveData
import com.dratarel.esap.player.PlayerController
import com.dratarel.esap.player.metadata.MetadataRepository
import com.dratarel.esap.player.metadata.MetadataSource
import com.dratarel.esap.player.metadata.TrackMetadata
import com.gojuno.koptional.Optional
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

open class MetadataViewModel(player: PlayerController,
                             metadataModel: MetadataSource,
                             metadataRepository: MetadataRepository?
) : PlayerViewModel(player, metadataModel, metadataRepository) {

    val title = metadata.map(TitleMapper.INSTANCE).toLiveData()

    val song = metadata.map(SongMapper.INSTANCE).toLiveData()

    val artist = metadata.map(ArtistMapper.INSTANCE).toLiveData()

    /**
     * Re-subscribes to song whenever artist changes; the flag is true only when both are
     * non-blank, so artist "A" with song "" gives false.
     */
    val hasSongAndArtist = artist.switchMap { currentArtist ->
        song.map { currentSong -> currentArtist.isNotBlank() && currentSong.isNotBlank() }
    }

    open val currentTimeText: LiveData<String> = currentTime.map { newPosition -> formatTime(newPosition) }.toLiveData()
    /**
     * An empty Optional duration becomes null and so shows "--:--".
     */
    open val durationText: LiveData<String> = currentDuration.map { optionalDuration -> formatTime(optionalDuration.toNullable()) }.toLiveData()

    /**
     * Retrieval runs on the IO scheduler because setDataSource may block, and the result is
     * observed on the main thread.
     */
    fun getDurationFromUrl(url: String): LiveData<Long?> {
        val single = loadDurationFromUrl(url)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
        return single.toLiveData()
    }

    private fun loadDurationFromUrl(url: String): Single<Long?> {
        return Single.create(DurationLoader(url))
    }

    private fun formatTime(position: Long?): String {
        if (position == null) {
            return "--:--"
        }

        // For example, 3,723,000 ms gives 1 h 2 min 3 s and is shown as "01:02:03", while 125,000
        // ms gives "02:05". Hours wrap at 24, so a 25-hour position shows "01:00:00".
        val seconds = position / 1000 % 60
        val minutes = position / 1000 / 60 % 60
        val hours = position / 1000 / 60 / 60 % 24
        return if (hours > 0) String.format("%02d:%02d:%02d", hours, minutes, seconds) else
            String.format("%02d:%02d", minutes, seconds)
    }

    /**
     * Absent metadata or a null field maps to "", the same as for SongMapper and ArtistMapper.
     */
    private class TitleMapper : Function<Optional<out TrackMetadata>, String> {
        override fun apply(metadata: Optional<out TrackMetadata>): String {
            return metadata.toNullable()?.title ?: ""
        }

        companion object {
            val INSTANCE = TitleMapper()
        }
    }

    private class SongMapper : Function<Optional<out TrackMetadata>, String> {
        override fun apply(metadata: Optional<out TrackMetadata>): String {
            return metadata.toNullable()?.song ?: ""
        }

        companion object {
            val INSTANCE = SongMapper()
        }
    }

    private class ArtistMapper : Function<Optional<out TrackMetadata>, String> {
        override fun apply(metadata: Optional<out TrackMetadata>): String {
            return metadata.toNullable()?.artist ?: ""
        }

        companion object {
            val INSTANCE = ArtistMapper()
        }
    }

    /**
     * Only ever emits success: the duration in milliseconds, 0 when the key is missing, or 0 after
     * any exception.
     */
    private class DurationLoader constructor(private val url: String) :
        SingleOnSubscribe<Long?> {

        override fun subscribe(emitter: SingleEmitter<Long?>) {
            var metadataRetriever: MediaMetadataRetriever? = null
            try {
                metadataRetriever = MediaMetadataRetriever()
                metadataRetriever.setDataSource(url, HashMap())
                //extract the metadata for the duration
                val durationStr: String? =
                    metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                //release the object
                metadataRetriever.release()
                //return the duration
                emitter.onSuccess(if (durationStr != null) durationStr.toLong() else 0)
            } catch (e: Exception) {
                // Only logged, so callers can't tell a failure from a missing duration.
                Timber.e(e)
                // runCatching covers a second release, for example when toLong fails after the
                // retriever was already released.
                runCatching { metadataRetriever?.release() }
                emitter.onSuccess(0)
            }
        }
    }
}
