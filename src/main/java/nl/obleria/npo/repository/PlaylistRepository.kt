package nl.obleria.npo.repository

import io.reactivex.Single
import nl.obleria.npo.api.WorkPlaylistApi
import nl.obleria.npo.data.model.WorkPlaylist
import nl.obleria.npo.data.model.wrapper.PwtList
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.data.util.LocalDateTimeProvider
import nl.obleria.npo.util.extensions.applySingleSchedulers

class PlaylistRepository(
    private val playlistApi: WorkPlaylistApi,
    private val channelService: ChannelRepository,
    private val dateTimeProvider: LocalDateTimeProvider
) {
    /**
     * The endpoint is the current channel's PWT API url followed by "playlists", requested from
     * offset 0. A null data list gives no playlists. Works with a null publishDown are always
     * kept; others are kept only if the check against now passes.
     */
    fun getPlaylists(limit: Int): Single<List<WorkPlaylist>> = playlistApi.fetchWorkPlaylists("${channelService.currentChannel.pwtApiUrl}playlists", 0, limit)
        .map { pwt: PwtList<WorkPlaylist> ->
            (pwt.data ?: listOf()).map { playlist ->
                    playlist.copy(works =
                        playlist.works.filter { work -> (work.publishDown == null) || work.publishDown.isAfter(dateTimeProvider.now()) }.map { work ->
                                if (work.imageUrl.isNullOrEmpty()) {
                                    // A work with a null or empty imageUrl takes the playlist's
                                    // images value; other works are returned as they are.
                                    return@map work.copy(imageUrl = playlist.images)
                                }
                                return@map work
                            })
                        }
        }.applySingleSchedulers()
}
