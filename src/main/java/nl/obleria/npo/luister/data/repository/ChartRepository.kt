/*
 * Serves the user's subscribed chart items from ChartItemDao as a stream of all items, a lookup by
 * track id and a removal by track id.
 */
package nl.obleria.npo.luister.data.repository

import dao.ChartItemDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import nl.obleria.npo.luister.data.service.ChannelService
import com.apollographql.apollo3.ApolloClient

class ChartRepository(
    private val apolloClient: ApolloClient,
    private val channelService: ChannelService,
    private val subscribedChartItemDao: ChartItemDao,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Removals launch here, so unsubscribeFromChartItem returns before the delete finishes;
     * SupervisorJob keeps later launches running after one fails.
     */
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)

    val subscribedItems = subscribedChartItemDao.observeAll()


    fun unsubscribeFromChartItem(id: String) {
        scope.launch {
            subscribedChartItemDao.deleteByTrackId(id)
        }
    }


    suspend fun findSubscribedChartItem(id: String) =
        subscribedChartItemDao.findByTrackId(id)
}
