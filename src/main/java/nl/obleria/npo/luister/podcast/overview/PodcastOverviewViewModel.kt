/*
 * Holds the podcast overview screen's state: the category filters, the selected category, the sort
 * order, the loaded podcasts and a loading state. On creation it loads the categories and selects
 * the first one. fetchPodcastsByCategory then loads podcasts for the selected category and sort. A
 * filter or sort change triggers a refetch only when the value actually differs. Each fetch
 * cancels the one before it, so only the latest result is published.
 */
package nl.obleria.npo.luister.podcast.overview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import nl.obleria.npo.luister.data.model.DataState
import nl.obleria.npo.luister.data.model.Podcast
import nl.obleria.npo.luister.data.model.PodcastCategory
import nl.obleria.npo.luister.data.repository.PodcastRepository
import nl.obleria.npo.luister.favorites.FavoritesManager
import nl.obleria.npo.luister.util.extensions.isNotNull
import nl.obleria.npo.luister.util.sort.SortOption

class PodcastOverviewViewModel(
        val podcastRepository: PodcastRepository,
        private val favoritesManager: FavoritesManager
) : ViewModel() {

    val state = MutableLiveData(DataState.INITIAL)
    val sortOptions = listOf(SortOption.Popular, SortOption.PodcastOverviewNewest, SortOption.AlphabeticAZ, SortOption.AlphabeticZA)
    /**
     * Starts as Popular, the first entry of sortOptions.
     */
    var sort = sortOptions.first()
    val filters = MutableLiveData<List<PodcastCategory>>()
    val selectedCategory = MutableLiveData<PodcastCategory?>()
    val podcasts = MutableLiveData<List<Podcast>?>(null)
    private var fetchJob: Job? = null

    init {
        getPodcastFilters()
    }

    fun fetchPodcastsByCategory() {
        state.value = DataState.LOADING
        // Cancelling the earlier fetch keeps a slower, older request from overwriting the results
        // of a newer one.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            val category = selectedCategory.value
            val result =
                    podcastRepository.getPodcastsForCategory(category?.slug, sort)
            // Throws if this job was cancelled during the repository call, so a superseded fetch
            // stops before it writes podcasts or state.
            ensureActive()

            podcasts.value = result.value
            // An error takes precedence over an empty list; for example, an error with no podcasts
            // gives ERROR, not EMPTY.
            state.value = when {
                isNotNull(result.error) -> DataState.ERROR
                result.value.isEmpty() -> DataState.EMPTY
                else -> DataState.SUCCESS
            }
        }
    }

    fun filterPodcasts(category: PodcastCategory) {
        viewModelScope.launch {
            // Compares using equals, so picking the already selected category does not refetch;
            // sortPodcasts applies the same rule to the sort.
            if (category == selectedCategory.value) return@launch
            selectedCategory.value = category
            fetchPodcastsByCategory()
        }
    }

    fun sortPodcasts(sort: SortOption) {
        viewModelScope.launch {
            if (sort == this@PodcastOverviewViewModel.sort) return@launch
            this@PodcastOverviewViewModel.sort = sort
            fetchPodcastsByCategory()
        }
    }

    private fun getPodcastFilters() {
        viewModelScope.launch {
            val all = PodcastCategory("Alles", null)
            val result = podcastRepository.getPodcastCategories()
            // The "Alles" entry, which has a null slug, is prepended only when the repository
            // returns categories. Otherwise filters is empty and selectedCategory becomes null.
            val filters = if (result.value.isNotEmpty()) listOf(all) + result.value else emptyList()

            val firstSelectedCategory = filters.firstOrNull()
            selectedCategory.value = firstSelectedCategory
            this@PodcastOverviewViewModel.filters.value = filters
        }
    }
}
