/*
 * Fetches radio broadcasts, broadcast fragments and programmes through Apollo and turns the
 * generated query models into Episode and Program lists, with a separate mapper for each query.
 * Every method catches any Exception and logs it with Timber. After a failure, the two broadcast
 * ID lookups return an empty list, while the other methods return an Outcome holding an empty list
 * plus the caught exception. A null anywhere along the response's data path yields an empty list
 * rather than an error.
 */
package nl.obleria.npo.luister.data.repository

import com.apollographql.apollo3.ApolloClient
import app.graphql.GetBroadcastByIdQuery
import app.graphql.GetBroadcastItemByIdQuery
import app.graphql.GetBroadcastsByChannelAndDateQuery
import app.graphql.GetBroadcastsByChannelAndProgramQuery
import app.graphql.GetProgramsByChannelQuery
import app.graphql.GetProgramsByIdsQuery
import app.mapper.EpisodeMapper
import app.mapper.EpisodeMapper2
import app.mapper.EpisodeMapper3
import app.mapper.FragmentMapper
import app.mapper.ProgramMapper
import app.mapper.ProgramMapper3
import nl.obleria.npo.luister.data.model.Episode
import nl.obleria.npo.luister.data.model.Program
import nl.obleria.npo.luister.data.service.ChannelService
import nl.obleria.npo.luister.util.sort.SortOption
import app.result.Outcome
import timber.log.Timber

/**
 * Each call runs one GraphQL query and maps the result. Results are scoped to the channel from
 * ChannelService.getDefaultChannelSlug(), except the lookups by ID.
 */
class ProgramRepository(private val apolloClient: ApolloClient, private val channelService: ChannelService) {
    /**
     * Looks up a broadcast by ID and maps it with EpisodeMapper; callers cannot tell a failed
     * query from a missing broadcast, since both give an empty list.
     */
    suspend fun getBroadcastById(broadcastId: String): List<Episode> {
        try {
            val response = apolloClient.query(GetBroadcastByIdQuery(broadcastId)).execute()
            val episode = response.data?.radioBroadcasts?.data ?: listOf()
            return EpisodeMapper.toEpisodes(episode)
        } catch (e: Exception) {
            Timber.e(e)
        }
        return emptyList()
    }

    /**
     * Works like getBroadcastById but queries broadcast items and maps them with FragmentMapper,
     * so the returned Episodes are built from item data.
     */
    suspend fun getBroadcastFragmentById(broadcastItemId: String): List<Episode> {
        try {
            val response = apolloClient.query(GetBroadcastItemByIdQuery(broadcastItemId)).execute()
            val episode = response.data?.radioBroadcastItems?.data ?: listOf()
            return FragmentMapper.toFragments(episode)
        } catch (e: Exception) {
            Timber.e(e)
        }
        return emptyList()
    }

    /**
     * Returns broadcasts for the default channel on one date; the date string goes into the query
     * unchanged, so its format is whatever the query expects.
     */
    suspend fun getBroadcasts(date: String): Outcome<List<Episode>> {
        try {
            val response = apolloClient.query(GetBroadcastsByChannelAndDateQuery(channelService.getDefaultChannelSlug(), date, 99)).execute()
            val episode = response.data?.radioBroadcasts?.data ?: listOf()
            return Outcome(EpisodeMapper2.toEpisodes(episode), null)
        } catch (e: Exception) {
            Timber.e(e)
            return Outcome(listOf(), e)
        }
    }

    /**
     * Returns paged broadcasts of one programme; orderBy, orderDirection and page are passed
     * through as given, so callers fetch further pages by calling again with another page value.
     */
    suspend fun getBroadcasts(programme: String, orderBy: String, orderDirection: String, page: Int): Outcome<List<Episode>> {
        try {
            val response = apolloClient.query(GetBroadcastsByChannelAndProgramQuery(channelService.getDefaultChannelSlug(), programme, orderBy, orderDirection, page)).execute()
            val episode = response.data?.radioBroadcasts?.data ?: listOf()
            return Outcome(EpisodeMapper3.toEpisodes(episode), null)
        } catch (e: Exception) {
            Timber.e(e)
            return Outcome(listOf(), e)
        }
    }

    /**
     * The SortOption's orderBy and orderDirection fill the query's ordering arguments.
     */
    suspend fun getPrograms(option: SortOption): Outcome<List<Program>> {
        try {
            val response = apolloClient.query(GetProgramsByChannelQuery(channelService.getDefaultChannelSlug(), option.orderBy, option.orderDirection, 199)).execute()
            val programs = response.data?.radioProgrammes?.data ?: listOf()
            return Outcome(ProgramMapper3.toPrograms(programs), null)
        } catch (e: Exception) {
            Timber.e(e)
            return Outcome(listOf(), e)
        }
    }

    suspend fun getProgramsByIds(list: List<String>): Outcome<List<Program>> {
        // The IDs are sent as one comma-joined string, e.g. ["12", "34"] becomes "12,34"; results
        // are always ordered by name ascending and are not limited to the default channel.
        val ids = list.joinToString(separator = ",")
        try {
            val response = apolloClient.query(GetProgramsByIdsQuery(ids, "name", "asc")).execute()
            val programs = response.data?.radioProgrammes?.data ?: listOf()
            return Outcome(ProgramMapper.toPrograms(programs), null)
        } catch (e: Exception) {
            Timber.e(e)
            return Outcome(listOf(), e)
        }
    }
}
