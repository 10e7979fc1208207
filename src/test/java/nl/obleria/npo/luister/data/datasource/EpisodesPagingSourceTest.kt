/*
 * Loads pages straight from EpisodesPagingSource with repositories from a shared TestGraph. It
 * shows that podcast episodes page on until a page comes back empty, and that a source given
 * neither podcast nor programme fails.
 */
package nl.obleria.npo.luister.data.datasource

import android.app.Application
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import kotlinx.coroutines.runBlocking
import nl.obleria.npo.luister.TestGraph
import nl.obleria.npo.luister.data.model.Podcast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EpisodesPagingSourceTest {
    private val graph = TestGraph()

    /**
     * A Refresh load with the given key, 20 items and no placeholders; a null key asks for the
     * first page.
     */
    private fun load(source: EpisodesPagingSource, page: Int?) = runBlocking { source.load(LoadParams.Refresh(page, 20, false)) }

    @Test
    fun pagingGoesOnUntilAnEmptyPageAndFailsWithoutPodcastOrProgramme() {
        val podcast = Podcast(slug = "het-verhaal-van-de-stad")
        fun episodes() = EpisodesPagingSource(graph.podcasts, null, podcast, null, "published_at", "asc")

        // The first page points on to key 2. Page 2 holds nothing and ends paging with a null
        // nextKey.
        assertEquals(2, (load(episodes(), null) as LoadResult.Page).nextKey)
        val end = load(episodes(), 2) as LoadResult.Page
        assertEquals(emptyList<Any>(), end.data)
        assertEquals(null, end.nextKey)

        // The podcast and programme arguments are both null here, so the load must come back as an
        // Error result instead of throwing.
        assertTrue(load(EpisodesPagingSource(graph.podcasts, graph.programs, null, null, "from", "desc"), null) is LoadResult.Error)
    }
}
