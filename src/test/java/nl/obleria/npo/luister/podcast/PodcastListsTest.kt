/*
 * Tests the podcast list view models against a TestGraph. Each one waits with graph.until for
 * DataState.SUCCESS and then compares names in order. Two adapters are bound to a real
 * RecyclerView to read the rank and name that each laid-out row shows after the list is reordered.
 * The diff callbacks of both podcast adapters are checked for id against content. A last test
 * captures the GraphQL request body that the repository sends.
 */
package nl.obleria.npo.luister.podcast

import android.app.Application
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.podcast.adapter.PodcastTop50Adapter
import app.ui.binding.PodcastTop50ItemBinding
import app.model.PodcastCategoryHeader
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.okHttpClient
import kotlinx.coroutines.runBlocking
import nl.obleria.npo.data.model.Podcast
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.databinding.PodcastBinding
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.TestGraph
import nl.obleria.npo.luister.data.model.DataState
import nl.obleria.npo.luister.data.model.PodcastCategory
import nl.obleria.npo.luister.data.model.PodcastTheme
import nl.obleria.npo.luister.data.repository.PodcastRepository
import nl.obleria.npo.luister.home.lists.PodcastListAdapter
import nl.obleria.npo.luister.podcast.category.PodcastCategoriesViewModel
import nl.obleria.npo.luister.podcast.category.overview.PodcastCategoryOverviewViewModel
import nl.obleria.npo.luister.podcast.overview.PodcastOverviewViewModel
import nl.obleria.npo.luister.podcast.top50.PodcastTop50ViewModel
import nl.obleria.npo.luister.util.sort.SortOption
import okhttp3.OkHttpClient
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The podcast lists: categories and themes, a category, the top 50, all podcasts with the category filter. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PodcastListsTest {
    /**
     * A fresh graph for each test instance, so no loaded state carries over between tests.
     */
    private val graph = TestGraph()

    @Test
    fun categoriesAndThemesComeUnderTheirHeaders() {
        // No fetch is called, so the wait relies on the view model starting its load when it is
        // created.
        val viewModel = PodcastCategoriesViewModel(graph.podcasts)
        graph.until { viewModel.dataState.value == DataState.SUCCESS }

        // One flat list: the categories header, four categories, the themes header, then two
        // themes.
        assertEquals(listOf("Categorieën", "Geschiedenis", "Wetenschap", "Sport", "Muziek", "Thema's", "Om bij weg te dromen", "Slimmer worden"),
            viewModel.categoryItems.value!!.map {
                // Any item that is neither a header nor a category is cast to PodcastTheme, so an
                // item of another type fails the test with a cast error.
                when (it) { is PodcastCategoryHeader -> it.title; is PodcastCategory -> it.name; else -> (it as PodcastTheme).title }
            })
    }

    @Test
    fun aCategoryOpensWithItsPodcastsInTheChosenSort() {
        val viewModel = PodcastCategoryOverviewViewModel(graph.podcasts, graph.favorites, graph.analytics)
        // The category id must be set before fetchPodcastsForCategory, which runs without an
        // argument.
        viewModel.categoryId = "geschiedenis"

        viewModel.fetchPodcastsForCategory()
        graph.until { viewModel.dataState.value == DataState.SUCCESS }
        assertEquals(listOf("Het Verhaal van de Stad", "Muziekgeschiedenis"), viewModel.podcasts.value!!.map { it.name })

        // Z to A reverses the two podcasts of the category.
        viewModel.sortPodcasts(SortOption.AlphabeticZA)
        graph.until { viewModel.dataState.value == DataState.SUCCESS }
        assertEquals(listOf("Muziekgeschiedenis", "Het Verhaal van de Stad"), viewModel.podcasts.value!!.map { it.name })
    }

    @Test
    fun theTop50ListsPodcastsByPopularity() {
        val viewModel = PodcastTop50ViewModel(graph.podcasts, graph.analytics)
        // This view model also loads when it is created, and it reports through its own LiveData
        // names.
        graph.until { viewModel.dataStateLiveData.value == DataState.SUCCESS }
        assertEquals(listOf("Wetenschap Vandaag", "Het Verhaal van de Stad", "Muziekgeschiedenis", "Sportpraat", "Klassiek Uitgelegd"),
            viewModel.podcastTop50LiveData.value!!.map { it.name })
    }

    @Test
    // the older lists' TrackingManager reads the tracker the older application sets up
    @Config(application = nl.obleria.npo.NpoApplication::class)
    fun aReorderedTop50ShowsEveryPodcastWithItsNewRank() {
        // The theme is set before setup, so views inflated in the activity can resolve its
        // attributes.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        // Shows the names in the adapter's list and reads "rank name" of each row in list order.
        fun shown(adapter: RecyclerView.Adapter<*>, submit: (List<String>, Runnable) -> Unit, row: (View) -> String): (List<String>) -> List<String> {
            // A vertical list becomes the activity's whole content. The helper returns a function
            // that submits names and reads back the rows.
            val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
            activity.setContentView(list)
            return { names ->
                var done = false
                // submitList diffs off the main thread. The commit callback sets done, and
                // graph.until waits for it before layout.
                submit(names) { done = true }
                graph.until { done }
                // Measuring and laying out at 1080 × 4000 px gives every row a view holder.
                // Without that, findViewHolderForAdapterPosition returns null and the !! fails.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1080, 4000)
                names.indices.map { row(list.findViewHolderForAdapterPosition(it)!!.itemView) }
            }
        }
        // Every podcast changes place between the two weeks. Wetenschap Vandaag goes from rank 3
        // to rank 1, so each moved row must show its new rank.
        val lastWeek = listOf("Sportpraat", "Muziekgeschiedenis", "Wetenschap Vandaag")
        val thisWeek = listOf("Wetenschap Vandaag", "Sportpraat", "Muziekgeschiedenis")
        // The top 50 of the home and of its own screen
        val top50 = PodcastTop50Adapter { _, _ -> }
        // The top 50 adapter takes luister Podcast items whose id and name are both the given
        // name.
        val showTop50 = shown(top50, { names, done -> top50.submitList(names.map { nl.obleria.npo.luister.data.model.Podcast(id = it, name = it) }, done) }) {
            PodcastTop50ItemBinding.bind(it).run { "${position.text} ${name.text}" }
        }
        showTop50(lastWeek)
        // After last week's list the same adapter gets this week's list. Each shown rank must
        // match the row's new position.
        assertEquals(listOf("1 Wetenschap Vandaag", "2 Sportpraat", "3 Muziekgeschiedenis"), showTop50(thisWeek))
        // The older top 50 list
        val older = PodcastListAdapter(activity, TrackingManager(activity))
        val showOlder = shown(older, { names, done ->
            older.submitList(names.map { Podcast(id = it.hashCode(), mid = null, name = it, description = null, author = null, url = "", imageUrl = null, thumbUrl = null) }, done)
        }) { androidx.databinding.DataBindingUtil.getBinding<PodcastBinding>(it)!!.run { "${listNumber.text} ${podcastTitle.text}" } }
        showOlder(lastWeek)
        assertEquals(listOf("1 Wetenschap Vandaag", "2 Sportpraat", "3 Muziekgeschiedenis"), showOlder(thisWeek))
    }

    @Test
    fun aPodcastWhoseNameChangesIsTheSameRowWithNewContent() {
        // A podcast with the same id but a new name counts as the same item with changed contents.
        val callback = PodcastListAdapter.Companion.PodcastDiffCallback()
        val old = Podcast(id = 1, mid = null, name = "Sportpraat", description = null, author = null, url = "", imageUrl = null, thumbUrl = null)
        val renamed = old.copy(name = "Sportpraat Live")
        assertTrue(callback.areItemsTheSame(old, renamed))
        assertFalse(callback.areContentsTheSame(old, renamed))

        // The overview adapter's callback must give the same answers for string ids.
        val overviewCallback = app.podcasts.ui.PodcastAdapter.Companion.PodcastDiffCallback()
        val overviewOld = nl.obleria.npo.luister.data.model.Podcast(id = "1", name = "Sportpraat")
        assertTrue(overviewCallback.areItemsTheSame(overviewOld, overviewOld.copy(name = "Sportpraat Live")))
        assertFalse(overviewCallback.areContentsTheSame(overviewOld, overviewOld.copy(name = "Sportpraat Live")))
    }

    @Test
    fun theOverviewOffersAllAndTheCategoriesAndFiltersOnTheChosenOne() {
        val viewModel = PodcastOverviewViewModel(graph.podcasts, graph.favorites)
        // The filters load when the view model is created. The first filter, Alles, stands for all
        // podcasts.
        graph.until { viewModel.filters.value != null }
        assertEquals(listOf("Alles", "Geschiedenis", "Wetenschap", "Sport", "Muziek"), viewModel.filters.value!!.map { it.name })
        viewModel.fetchPodcastsByCategory()
        graph.until { viewModel.state.value == DataState.SUCCESS }
        // Under Alles all five podcasts are listed.
        assertEquals(5, viewModel.podcasts.value!!.size)

        // The last filter is Muziek, which leaves two podcasts.
        viewModel.filterPodcasts(viewModel.filters.value!!.last())
        graph.until { viewModel.state.value == DataState.SUCCESS }
        assertEquals(listOf("Muziekgeschiedenis", "Klassiek Uitgelegd"), viewModel.podcasts.value!!.map { it.name })
    }

    @Test
    fun podcastsOfACategoryAreAskedForTheDefaultChannel() {
        var request = ""
        // The interceptor copies the request body as UTF-8 text and then sends the request on
        // unchanged.
        val apollo = ApolloClient.Builder().serverUrl("https://app.api.example/graphql").okHttpClient(OkHttpClient.Builder()
            .addInterceptor { chain -> request = Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8(); chain.proceed(chain.request()) }
            .build()).build()
        // The call's result is ignored, because only the request body is checked. The assertion
        // message is that body.
        runBlocking { PodcastRepository(apollo, graph.channels).getPodcastsForCategory("geschiedenis", SortOption.AlphabeticAZ) }
        // The expected channel value is npo-luister, which comes from the graph's channels.
        assertTrue(request, request.contains("\"channel\":\"npo-luister\""))
    }
}
