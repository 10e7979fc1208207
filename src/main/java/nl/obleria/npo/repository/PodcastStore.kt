/*
 * Stores saved SearchQuery rows in the LuisterDatabase through its search query DAO. The suspend
 * functions insert, delete or clear rows, and observePodcasts returns the DAO's LiveData of all
 * rows.
 */
package nl.obleria.npo.repository

import android.content.Context
import androidx.lifecycle.LiveData
import nl.obleria.npo.luister.room_db.LuisterDatabase
import nl.obleria.npo.luister.room_db.SearchQuery

class PodcastStore(context: Context, private val podcastRepository: PodcastRepository) {

    /**
     * Using applicationContext keeps the database from holding on to an Activity passed in as
     * context.
     */
    private val database = LuisterDatabase.getDatabase(context.applicationContext)

    suspend fun clearPodcasts() {
        database.getSearchQueryDao().clearAll()
    }

    suspend fun savePodcast(podcast: SearchQuery) {
        database.getSearchQueryDao().insert(podcast)
    }

    fun observePodcasts(): LiveData<List<SearchQuery>> {
        return database.getSearchQueryDao().observeAll()
    }

    suspend fun deletePodcast(podcast: SearchQuery) {
        database.getSearchQueryDao().delete(podcast)
    }
}
