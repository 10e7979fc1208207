/*
 * Fetches classical concerts, concert filter programmes, performances and playlists over GraphQL
 * through the injected Apollo client. One mapper per query turns the raw response items into app
 * models. Each method runs one query and reads the list under its data field. If any link on that
 * path is null, it passes an empty list to its mapper instead. Methods share no state beyond the
 * client, so their call order does not matter. Exceptions are caught per method and logged with
 * Timber; most wrap the result in Outcome, while the performance lookup returns a bare list.
 */
package nl.obleria.npo.luister.data.repository

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import app.graphql.ClassicalConcertResponse
import app.graphql.ClassicalConcertsFilterQuery
import app.graphql.GetClassicalConcertsQuery
import app.graphql.GetClassicalPlaylistByIdQuery
import app.graphql.GetClassicalPlaylistsQuery
import app.graphql.PerformanceResponse
import app.mapper.ClassicalConcertMapper
import app.mapper.ConcertMapper
import app.mapper.PerformanceMapper
import app.mapper.PlaylistMapper
import app.mapper.PlaylistSummaryMapper
import app.mapper.ProgramMapper2
import nl.obleria.npo.luister.data.model.ClassicalConcert
import nl.obleria.npo.luister.data.model.ClassicalPerformance
import nl.obleria.npo.luister.data.model.ClassicalPlaylist
import nl.obleria.npo.luister.data.model.Program
import app.result.Outcome
import timber.log.Timber

/**
 * Every method here catches any exception, logs it and reports it in Outcome.error. The result
 * is then an empty list, never null, so callers must check failure to tell a failed request from
 * an empty one.
 */
class ClassicalRepository(private val apolloClient: ApolloClient) {
    /**
     * Takes a single id but returns a list, because the query yields the concerts collection; an
     * empty data list gives an empty value with no error set.
     */
    suspend fun getClassicalConcertById(id: String): Outcome<List<ClassicalConcert>> {
        return try {
            val response = apolloClient.query(
                query = ClassicalConcertResponse(id)
            ).execute()

            // If the concerts field is null or is not a List, the safe cast gives null and the
            // mapper receives an empty list.
            val concerts = (response.data?.cmsConcerts?.data as? List<ClassicalConcertResponse.ConcertItem> ?: emptyList()).let {
                ClassicalConcertMapper.toClassicalConcerts(it)
            }

            Outcome(value = concerts)
        } catch (e: Exception) {
            Timber.e(e)
            Outcome(
                value = emptyList(),
                error = e
            )
        }
    }

    suspend fun getClassicalConcertFilters(): Outcome<List<Program>> {
        return try {
            val response = apolloClient.query(
                query = ClassicalConcertsFilterQuery()
            ).execute()

            // The programmes from the filter query become the Program choices; a missing
            // radioProgrammes field maps to an empty list.
            val programs = ProgramMapper2.toPrograms(
                response.data?.radioProgrammes?.data ?: emptyList()
            )

            Outcome(value = programs)
        } catch (e: Exception) {
            Timber.e(e)
            Outcome(
                value = emptyList(),
                error = e
            )
        }
    }

    /**
     * feedId is never sent to the server; it only tags the mapped performances afterwards. On an
     * exception this returns an empty list with no error attached, so a failure and a query with
     * no performances look the same to the caller.
     */
    suspend fun getClassicalConcertPerformanceById(feedId: String, id: String): List<ClassicalPerformance> {
        return try {
            val response = apolloClient.query(
                query = PerformanceResponse(id)
            ).execute()

            // The same safe-cast fallback as the concert lookup: a null or non-List field becomes
            // an empty list before mapping.
            val data = response.data?.cmsPerformances?.data as? List<PerformanceResponse.PerformanceItem>
            val performances = PerformanceMapper.map(data ?: emptyList())
            // Tag every performance with the feed it was requested for
            performances.forEach { it.setFeedId(feedId) }
            
            performances
        } catch (e: Exception) {
            Timber.e(e)
            emptyList()
        }
    }

    /**
     * Optional.presentIfNotNull makes a null sort or program argument absent, so the query omits
     * that variable instead of sending null. limit, page and featured are always sent and default
     * to 10, 1 and 0.
     */
    suspend fun getClassicalConcerts(
        orderBy: String? = null,
        orderDirection: String? = null,
        program: String? = null,
        limit: Int = 10,
        page: Int = 1,
        featured: Int = 0
    ): Outcome<List<ClassicalConcert>> {
        return try {
            val response = apolloClient.query(
                query = GetClassicalConcertsQuery(
                    orderBy = Optional.presentIfNotNull(orderBy),
                    orderDirection = Optional.presentIfNotNull(orderDirection),
                    program = Optional.presentIfNotNull(program),
                    limit = limit,
                    page = page,
                    featured = featured
                )
            ).execute()

            val concerts = ConcertMapper.map(
                response.data?.cmsConcerts?.data ?: emptyList()
            )
            
            Outcome(value = concerts)
        } catch (e: Exception) {
            Timber.e(e)
            Outcome(
                value = emptyList(),
                error = e
            )
        }
    }

    /**
     * Fetches the playlists collection filtered by queryId and maps it with PlaylistMapper; a null
     * data path yields an empty list.
     */
    suspend fun getClassicalPlaylistById(queryId: String): Outcome<List<ClassicalPlaylist>> {
        return try {
            val response = apolloClient.query(
                query = GetClassicalPlaylistByIdQuery(
                    queryId = queryId
                )
            ).execute()

            val playlists = PlaylistMapper.map(
                response.data?.cmsPlaylists?.data ?: emptyList()
            )
            
            Outcome(value = playlists)
        } catch (e: Exception) {
            Timber.e(e)
            Outcome(
                value = emptyList(),
                error = e
            )
        }
    }

    /**
     * Handles arguments the same way as getClassicalConcerts but has no program filter. Results go
     * through PlaylistSummaryMapper rather than the PlaylistMapper used for a single id.
     */
    suspend fun getClassicalPlaylists(
        orderBy: String? = null,
        orderDirection: String? = null,
        limit: Int = 10,
        page: Int = 1,
        featured: Int = 0
    ): Outcome<List<ClassicalPlaylist>> {
        return try {
            val response = apolloClient.query(
                query = GetClassicalPlaylistsQuery(
                    orderBy = Optional.presentIfNotNull(orderBy),
                    orderDirection = Optional.presentIfNotNull(orderDirection),
                    limit = limit,
                    page = page,
                    featured = featured
                )
            ).execute()

            val playlists = PlaylistSummaryMapper.map(
                response.data?.cmsPlaylists?.data ?: emptyList()
            )
            
            Outcome(value = playlists)
        } catch (e: Exception) {
            Timber.e(e)
            Outcome(
                value = emptyList(),
                error = e
            )
        }
    }

}
