/*
 * Builds now-playing track lists for radio channels by combining a one-off request with polling
 * every 15 seconds. nowPlayingForCurrentChannel feeds the selected channel from ChannelRepository
 * into observeNowPlaying. That method merges the initial batch with the accumulated poll results,
 * newest first, and delivers them on the main thread. pollNowPlaying is a simpler raw poll with no
 * merging.
 */
package nl.obleria.npo.repository

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import nl.obleria.npo.api.NowPlayingApi
import nl.obleria.npo.data.model.NowPlaying
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.player.model.entity.NpoPlayerItem
import retrofit2.Retrofit
import timber.log.Timber

class NowPlayingRepository(retrofit: Retrofit, val channelService: ChannelRepository) {

    private val nowPlayingApi = retrofit.create(NowPlayingApi::class.java)

    var playbackSource: NpoPlayerItem.PlaybackSource? = null

    // Follows the currently selected channel and switches to its now-playing updates
    val nowPlayingForCurrentChannel: Observable<List<NowPlaying>> by lazy {
        // switchMap disposes the previous channel's polling as soon as a new channel is emitted.
        channelService.currentChannelSubject
            .switchMap { observeNowPlaying(mapChannelAlias(it.identifier)) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun mapChannelAlias(channelIdentifier: String): String {
        // All callers map identifiers again, which does no harm: "npo-funx-dance" maps to itself.
        return if (channelIdentifier == "npo-funx-fissa") {
            "npo-funx-dance"
        } else {
            channelIdentifier
        }
    }

    private fun requestNowPlaying(channelIdentifier: String): Single<List<NowPlaying>> {
        // An empty currentTrackGuid is passed explicitly, while requestNowPlayingWithDefaults
        // leaves that argument to the API's default.
        return nowPlayingApi.getNowPlaying(id = mapChannelAlias(channelIdentifier), currentTrackGuid = "")
            .map { it.data }
    }

    private fun requestNowPlayingWithDefaults(channelIdentifier: String): Single<List<NowPlaying>> {
        return nowPlayingApi.getNowPlaying(mapChannelAlias(channelIdentifier))
            .map { it.data }
    }

    fun observeNowPlaying(channel: String): Observable<List<NowPlaying>> {
        // The first poll fires immediately and the next every 15 seconds on the io scheduler.
        // switchMap drops a request still in flight when the next tick arrives. A failed poll is
        // logged and emits nothing, so the timer keeps running.
        val timer = Observable.interval(0, 15L, TimeUnit.SECONDS, Schedulers.io())
            .switchMap {
                requestNowPlaying(mapChannelAlias(channel)).toObservable()
                        .onErrorResumeNext { it: Throwable ->
                            Timber.e(it, "Error requesting last track for channel: ${mapChannelAlias(channel)}")
                            Observable.empty<List<NowPlaying>>()
                        }
            }
            .map {
                Timber.d(it.toString())
                it
            }
            .distinctUntilChanged()
            .doOnError {
                Timber.d(it, "Error requesting last track for channel: ${mapChannelAlias(channel)}")
            }
            .onErrorResumeNext { it: Throwable ->
                Timber.e(it)
                Observable.empty<List<NowPlaying>>()
            }
            .scan { input1: List<NowPlaying>, input2: List<NowPlaying> -> input1.toMutableList().apply { addAll(input2) } }

        // combineLatest emits only after both sources have emitted. A failed initial request
        // becomes an empty batch, but if no poll ever succeeds nothing is emitted.
        return Observable.combineLatest(
                requestNowPlayingWithDefaults(mapChannelAlias(channel)).toObservable()
                        .doOnError { Timber.d(it, "Error requesting NowPlaying for channel: ${mapChannelAlias(channel)}") }
                        .onErrorResumeNext { it: Throwable ->
                            Timber.e(it)
                            Observable.just(emptyList<NowPlaying>())
                        },
                timer
        ) { batch: List<NowPlaying>, updates: List<NowPlaying> ->
            // Place the polled updates in front of the initial batch
            val list = batch.toMutableList()
            // Reversing puts the newest updates first: batch [X] and updates [A, B] give [B, A,
            // X]. distinct, which uses equals, keeps the first occurrence, so a repeated track
            // stays in its newest position.
            list.addAll(0, updates.reversed())
            list.distinct()
        }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Emits each raw result every 15 seconds, with no deduplication, accumulation or switch to the
     * main thread. Failed polls are logged and skipped.
     */
    fun pollNowPlaying(channel: String): Observable<List<NowPlaying>> {
        return Observable.interval(0, 15L, TimeUnit.SECONDS, Schedulers.io())
            .switchMap {
                requestNowPlayingWithDefaults(mapChannelAlias(channel)).toObservable()
                        .doOnError {
                            Timber.d(it, "Error requesting NowPlaying for channel: ${mapChannelAlias(channel)}")
                        }
                        .onErrorResumeNext { it: Throwable ->
                            Timber.e(it)
                            Observable.empty<List<NowPlaying>>()
                        }
            }
    }
}
