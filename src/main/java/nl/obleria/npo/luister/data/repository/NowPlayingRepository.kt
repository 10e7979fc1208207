package nl.obleria.npo.luister.data.repository

import graphql.NowPlayingQuery
import app.mapper.NowPlayingMapper
import nl.obleria.npo.luister.data.service.ChannelService
import tk.a_2
import x2.b_2
import y2.k0_2

class NowPlayingRepository(
    private val apolloClient: b_2,
    private val channelService: ChannelService
) {
    suspend fun getNowPlayingData(slug: String?): Pair<Any?, Any?> {
        return try {
            // A null slug falls back to the selected channel's slug.
            val audioApolloResult = NowPlayingMapper.mapNowPlaying(
                apolloClient.l(
                    NowPlayingQuery(
                        slug
                            ?: channelService.getSelectedChannelSlug(),
                        k0_2.a.a(false)
                    )
                )
                    .c()
            )
            audioApolloResult
        } catch (e: Exception) {
            a_2.a.e(e)
            // Any exception gives a pair of two nulls rather than a throw, so callers must handle
            // both values being null.
            Pair(null, null)
        }
    }
}
