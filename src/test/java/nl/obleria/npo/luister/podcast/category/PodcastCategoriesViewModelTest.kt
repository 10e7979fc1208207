package nl.obleria.npo.luister.podcast.category

import android.app.Application
import app.model.PodcastCategoryHeader
import nl.obleria.npo.luister.TestGraph
import nl.obleria.npo.luister.data.model.DataState
import nl.obleria.npo.luister.data.model.PodcastCategory
import nl.obleria.npo.luister.data.model.PodcastTheme
import nl.obleria.npo.luister.podcast.category.overview.PodcastCategoryOverviewViewModel
import nl.obleria.npo.luister.util.sort.SortOption
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PodcastCategoriesViewModelTest {
    private val graph = TestGraph()

    @Test
    fun categoriesAndThemesComeUnderTheirHeaders() {
        val viewModel = PodcastCategoriesViewModel(graph.podcasts)
        graph.until { viewModel.dataState.value == DataState.SUCCESS }

        assertEquals(listOf("Categorieën", "Geschiedenis", "Wetenschap", "Sport", "Muziek", "Thema's", "Om bij weg te dromen", "Slimmer worden"),
            viewModel.categoryItems.value!!.map {
                when (it) { is PodcastCategoryHeader -> it.title; is PodcastCategory -> it.name; else -> (it as PodcastTheme).title }
            })
    }

    @Test
    fun aCategoryOpensWithItsPodcastsInTheChosenSort() {
        val viewModel = PodcastCategoryOverviewViewModel(graph.podcasts, graph.favorites, graph.analytics)
        viewModel.categoryId = "geschiedenis"

        viewModel.fetchPodcastsForCategory()
        graph.until { viewModel.dataState.value == DataState.SUCCESS }
        assertEquals(listOf("Het Verhaal van de Stad", "Muziekgeschiedenis"), viewModel.podcasts.value!!.map { it.name })

        viewModel.sortPodcasts(SortOption.AlphabeticZA)
        graph.until { viewModel.dataState.value == DataState.SUCCESS }
        assertEquals(listOf("Muziekgeschiedenis", "Het Verhaal van de Stad"), viewModel.podcasts.value!!.map { it.name })
    }
}
