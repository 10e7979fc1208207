package nl.obleria.npo.repository

import m.d.a.r
import m.d.a.t
import n.u
import nl.obleria.npo.AppConfig
import nl.obleria.npo.auth.SpotifyAuth
import nl.obleria.npo.api.PlayedApi
import nl.obleria.npo.data.model.NowPlaying
import nl.obleria.npo.data.service.ChannelRepository

class PlayedTracksRepository(
    retrofit: u,
    private val channelService: ChannelRepository,
    private val spotifyService: SpotifyAuth
) {

    private val playedTracksApi: PlayedApi = retrofit.b(PlayedApi::class.java)

    /**
     * Both bounds go through the same formatter call, so the API receives the range as a pair of
     * strings in one format.
     */
    suspend fun getPlayedTracks(from: t, until: t): List<NowPlaying> {
        val fromDateString =
            AppConfig.isoDateTimeFormatter.b(from.G(r.f))
        val untilDateString =
            AppConfig.isoDateTimeFormatter.b(until.G(r.f))

        // When the current channel's background is "npo-funx-fissa", played tracks are requested
        // under "npo-funx-dance". Any other background value is sent as the channel id unchanged.
        val channelId =
            if (channelService.currentChannel.background == "npo-funx-fissa") "npo-funx-dance" else channelService.currentChannel.background

        return playedTracksApi.fetchPlayed(channelId, fromDateString, untilDateString).data
    }
}
