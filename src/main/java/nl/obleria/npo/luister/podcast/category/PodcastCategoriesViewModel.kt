/*
 * Loads podcast categories and themes in parallel and merges them into one sectioned list for the
 * categories screen. The fetch starts when the view model is created and can be run again. It
 * publishes the list first and the state second, so observers of dataState find categoryItems
 * already updated.
 */
package nl.obleria.npo.luister.podcast.category

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import app.model.NamedItem
import app.model.PodcastCategoryHeader
import nl.obleria.npo.luister.data.model.DataState
import nl.obleria.npo.luister.data.repository.PodcastRepository
import nl.obleria.npo.luister.util.extensions.isNotNull

class PodcastCategoriesViewModel(val repository: PodcastRepository) : ViewModel() {

    val dataState = MutableLiveData(DataState.INITIAL)
    val categoryItems = MutableLiveData<List<NamedItem>>()
    private val categoriesTitle = PodcastCategoryHeader("Categorieën")
    private val themesTitle = PodcastCategoryHeader("Thema's")

    init {
        fetchPodcastCategories()
    }

    fun fetchPodcastCategories() {
        viewModelScope.launch {
            // Both requests start before either is awaited, so they run concurrently.
            val categories = async {
                repository.getPodcastCategories()
            }
            val themes = async {
                repository.getPodcastThemes()
            }

            // Results keep the order of the list, which is why index 0 holds categories and index
            // 1 holds themes.
            val podcastCategoriesAndThemes = listOf(categories, themes).awaitAll()
            val podcastCategories = podcastCategoriesAndThemes[0];
            val podcastThemes = podcastCategoriesAndThemes[1];

            val data = arrayListOf<NamedItem>()
            // A header is added only before a non-empty section; 3 categories and no themes give
            // the categories header plus 3 items.
            if (!podcastCategories.value.isEmpty()) {
                data.add(categoriesTitle)
                data.addAll(podcastCategories.value)

            }
            if (!podcastThemes.value.isEmpty()) {
                data.add(themesTitle)
                data.addAll(podcastThemes.value)
            }
            categoryItems.value = data

            // A failure in either request marks the whole screen as errored
            val error = podcastCategoriesAndThemes.any { isNotNull(it.error) }
            // Error is checked first, so a failed request with an empty list still yields ERROR
            // rather than EMPTY.
            dataState.value = when {
                error -> DataState.ERROR
                data.isEmpty() -> DataState.EMPTY
                else -> DataState.SUCCESS
            }
        }
    }
}
