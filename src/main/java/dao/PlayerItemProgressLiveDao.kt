/*
 * Search-history terms as SearchedQuery rows: suspending calls add, remove, list or clear them;
 * observeAll streams changes as LiveData.
 */
package dao

import androidx.lifecycle.LiveData
import app.model.SearchedQuery

interface PlayerItemProgressLiveDao {
    suspend fun deleteItem(searchedQuery: SearchedQuery)

    suspend fun getAll(): List<SearchedQuery>

    suspend fun insertItem(searchedQuery: SearchedQuery)

    suspend fun deleteAll()

    fun observeAll(): LiveData<List<SearchedQuery>>
}
