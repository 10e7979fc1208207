/*
 * Supplies track metadata for a player item. A live item's stream id is matched to a channel, and
 * that channel's now-playing list is reduced to the entry airing now. Online and offline items
 * emit their stored metadata once. Errors from the live feed are logged and end the stream without
 * a value.
 */
package nl.obleria.npo.player.playback

import com.dratarel.esap.player.metadata.MetadataSource
import com.dratarel.esap.player.metadata.PlayerItem
import com.dratarel.esap.player.metadata.TrackMetadata
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import org.threeten.bp.ZonedDateTime
import timber.log.Timber
import nl.obleria.npo.metadata.MetaDataMapper
import nl.obleria.npo.repository.NowPlayingRepository
import nl.obleria.npo.data.model.NowPlaying
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.player.model.entity.NpoPlayerItem
import nl.obleria.npo.player.model.entity.NpoPlayerMetaData

class MetadataModel(private val nowPlayingRepository: NowPlayingRepository,
                    
                    private val channelService: ChannelRepository) : MetadataSource {

	private fun findLiveMetadata(streamId: String): Observable<NpoPlayerMetaData> {
		// When no channel matches the stream id, one blank metadata item is emitted instead of an
		// error.
		channelService.findChannelByStreamId(streamId)?.let { channel ->
			return nowPlayingRepository.observeNowPlaying(channel.identifier)
					.onErrorResumeNext(NowPlayingErrorHandler)
					.map(NowPlayingMapper)
		} ?: run {
			return Observable.just(NpoPlayerMetaData(""))
		}
	}

	object NowPlayingMapper : Function<List<NowPlaying>, NpoPlayerMetaData> {
		override fun apply(nowPlayingList: List<NowPlaying> ): NpoPlayerMetaData {
			// The time is read once per list, so every comparison below uses the same instant.
			val now = ZonedDateTime.now()
			// The comparison is strict and null times never match, so an entry from 10:00 to 10:05
			// matches at 10:02 but not at exactly 10:00.
			var playing: NowPlaying? = nowPlayingList.find {
				it.from?.isBefore(now) == true &&
				it.until?.isAfter(now) == true
			}
			// Fall back to the item whose show spans the current time
			if (playing == null) {
				playing = nowPlayingList.find {
					it.show?.from?.isBefore(now) == true &&
					it.show?.until?.isAfter(now) == true
				}
			}
			// When the first entry's until is before now, that entry replaces both matches
			// found above.
			if (nowPlayingList.firstOrNull()?.until?.isBefore(now) == true) {
				playing = nowPlayingList.firstOrNull()
			}
			val data = playing?.let { MetaDataMapper.toPlayerMetaData(it) }
			// An empty list, or no match in any of the steps above, gives blank metadata.
			return data ?: NpoPlayerMetaData("")
		}
	}

	/**
	 * Used by onErrorResumeNext: the error is passed to Timber.e and the stream continues with
	 * Observable.empty().
	 */
	object NowPlayingErrorHandler : Function<Throwable, ObservableSource<List<NowPlaying>>> {
		override fun apply(t: Throwable): Observable<List<NowPlaying>> {
			Timber.e(t)
			return Observable.empty()
		}
	}

	override fun observe(item: PlayerItem, time: Observable<Long>): Observable<out TrackMetadata> {
		// An item that is not an NpoPlayerItem gets one blank metadata value.
		val npoItem = item as? NpoPlayerItem ?: return Observable.just(NpoPlayerMetaData(""))
		return when (npoItem.playbackSource) {
			NpoPlayerItem.PlaybackSource.LIVE -> findLiveMetadata(npoItem.identifier)
			// This emits once and completes, so later changes to the item's metadata are not seen.
			NpoPlayerItem.PlaybackSource.ONLINE -> Observable.just(npoItem.metadata)
			NpoPlayerItem.PlaybackSource.OFFLINE -> Observable.just(npoItem.metadata)
		}
	}
}
