/*
 * Fetches the tracks played on the current channel between two instants. Both bounds are shifted
 * to UTC and formatted with the shared AppConfig formatter, and the channel id is read from
 * ChannelRepository at call time. The data list of the PlayedApi response is returned.
 */
package nl.obleria.npo.repository

import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import retrofit2.Retrofit
import nl.obleria.npo.AppConfig
import nl.obleria.npo.auth.SpotifyAuth
import nl.obleria.npo.api.PlayedApi
import nl.obleria.npo.data.model.NowPlaying
import nl.obleria.npo.data.service.ChannelRepository

class PlayedTracksRepository(
    retrofit: Retrofit,
    private val channelService: ChannelRepository,
    private val spotifyService: SpotifyAuth
) {

    private val playedTracksApi: PlayedApi = retrofit.create(PlayedApi::class.java)

    suspend fun getPlayedTracks(from: ZonedDateTime, until: ZonedDateTime): List<NowPlaying> {
        // Only the zone changes, not the instant, so 14:00+02:00 and 12:00Z produce the same
        // string.
        val fromDateString =
            AppConfig.isoDateTimeFormatter.format(from.withZoneSameInstant(ZoneOffset.UTC))
        val untilDateString =
            AppConfig.isoDateTimeFormatter.format(until.withZoneSameInstant(ZoneOffset.UTC))

        // When the current channel's identifier is "npo-funx-fissa", played tracks are requested
        // under "npo-funx-dance". Any other identifier is sent as the channel id unchanged.
        val channelId =
            if (channelService.currentChannel.identifier == "npo-funx-fissa") "npo-funx-dance" else channelService.currentChannel.identifier

        return playedTracksApi.fetchPlayed(channelId, fromDateString, untilDateString).data
    }
}
