package dao

import app.model.PlayerItemProgress
import kotlinx.coroutines.flow.Flow

interface PlayerItemProgressDao {
    suspend fun hasVisibleItem(id: String?): Boolean?

    suspend fun insert(playerItemProgress: PlayerItemProgress)

    suspend fun findById(id: String?): PlayerItemProgress?

    /**
     * This is the only method returning a Flow; the others suspend.
     */
    fun observeContinueListening(): Flow<List<PlayerItemProgress>>
}
