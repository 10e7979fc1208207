package nl.obleria.npo.luister.data.repository

import app.graphql.GetThemeChannelsQuery
import app.mapper.LinkMapper
import app.result.Outcome
import tk.a_2
import x2.b_2

class ChannelRepository(private val apolloClient: b_2) {

    /**
     * Failures never propagate. The exception is returned inside an Outcome with an empty list.
     */
    suspend fun getThemeChannels(theme: String): Outcome = try {
        val response = apolloClient.l(GetThemeChannelsQuery(theme)).c()
        Outcome(LinkMapper.toLinks(response.c?.coreChannels?.data ?: listOf()))
    } catch (e: Exception) {
        a_2.a.e(e)
        Outcome(listOf(), e)
    }
}
