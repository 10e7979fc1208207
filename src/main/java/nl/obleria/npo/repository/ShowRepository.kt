/*
 * Loads the show list and single-show details for the current channel, reading its slug from
 * ChannelRepository at each call.
 */
package nl.obleria.npo.repository

import io.reactivex.Single
import retrofit2.Retrofit
import nl.obleria.npo.api.ShowApi
import nl.obleria.npo.data.model.Show
import nl.obleria.npo.data.model.wrapper.ApiList
import nl.obleria.npo.data.model.wrapper.ShowWithEpisodes
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.util.extensions.applySingleSchedulers

class ShowRepository(
    retrofit: Retrofit,
    private val channelService: ChannelRepository
) {

    private val showApi: ShowApi = retrofit.create(ShowApi::class.java)

    /**
     * A null slug is sent as an empty string. ShowDetailMapper unwraps the ApiObject, so
     * subscribers receive ShowWithEpisodes directly.
     */
    fun getShowDetail(showId: String): Single<ShowWithEpisodes> =
        showApi.fetchShowWithEpisodes(channelService.currentChannelSlug ?: "", showId)
            .map(ShowDetailMapper)
            .applySingleSchedulers()

    fun getShows(): Single<ApiList<Show>> =
        showApi.fetchShows(channelService.currentChannelSlug ?: "")
            .applySingleSchedulers()
}
