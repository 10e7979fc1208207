/*
 * Stored chart items: observed as a live list, or found and deleted by track id.
 */
package dao

import kotlinx.coroutines.flow.Flow
import nl.obleria.npo.luister.data.model.ChartItem

interface ChartItemDao {
    fun observeAll(): Flow<List<ChartItem>>

    suspend fun findByTrackId(trackId: String?): ChartItem?

    suspend fun deleteByTrackId(trackId: String?)
}
