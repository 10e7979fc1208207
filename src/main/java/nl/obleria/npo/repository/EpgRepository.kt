/*
 * Fetches Epg entries for the current channel between two days, and also exposes the live radio
 * stations call as a coroutine. The dates are formatted with LocalDateAdapter's formatter, and
 * results come back on the shared Rx schedulers.
 */
package nl.obleria.npo.repository

import io.reactivex.Single
import nl.obleria.npo.api.EpgApi
import nl.obleria.npo.data.model.Epg
import nl.obleria.npo.data.model.LuisterLiveRadioStations
import nl.obleria.npo.data.model.wrapper.ApiList
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.data.util.LocalDateAdapter
import nl.obleria.npo.util.extensions.applySingleSchedulers
import org.threeten.bp.LocalDate
import retrofit2.Retrofit

class EpgRepository(retrofit: Retrofit, private val channelService: ChannelRepository) {

    private val api: EpgApi = retrofit.create(EpgApi::class.java)

    fun fetchEpg(fromDay: LocalDate, until: LocalDate? = null, showId: String? = null): Single<ApiList<Epg>> {
        val fromDayAsString = LocalDateAdapter.formatter.format(fromDay)
        // Without an end day the range collapses to fromDay, so fetchEpg(day) asks for that single
        // day only.
        val untilDayAsString = if (until != null) {
            LocalDateAdapter.formatter.format(until)
        } else {
            fromDayAsString
        }

        // The channel slug is read on every call, so requests follow channel switches.
        return api.fetchEpgForShow(channelService.currentChannelSlug, fromDayAsString, untilDayAsString, showId).applySingleSchedulers()
    }

    suspend fun getLiveRadioStations(): LuisterLiveRadioStations = api.fetchCurrentEpg()
}
