/*
 * Fetches one of three lists from the podcast repository and exposes it as LiveData, with a
 * loading flag and a heading that all three share. Each load method sets loading, then subscribes
 * to a repository call and adds that subscription to the inherited disposables. When the call
 * ends, it clears loading and, on success, posts the list and its title. Because loading and title
 * are shared, the last request to finish decides the title.
 */
package nl.obleria.npo.luister.home.podcastlist

import android.content.Context
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import nl.obleria.npo.base.DisposableViewModel
import nl.obleria.npo.data.model.Podcast
import nl.obleria.npo.data.model.PodcastEpisode
import nl.obleria.npo.data.model.PodcastSortOrder
import nl.obleria.npo.repository.PodcastRepository
import nl.obleria.npo.luister.R
import timber.log.Timber

class LuisterExtendedPodcastListViewModel(
    private val podcastRepository: PodcastRepository,
) : DisposableViewModel() {
    /**
     * Starts true, so a bound view shows loading before any load runs.
     */
    val loading = MutableLiveData<Boolean>(true)
    val title = MutableLiveData<String>()

    val newestEpisodes = MutableLiveData<List<PodcastEpisode>>()
    val suggestedEpisodes = MutableLiveData<List<PodcastEpisode>>()
    val popularPodcasts = MutableLiveData<List<Podcast>>()

    fun loadNewestEpisodes(context: Context) {
        // This uses setValue, so the load methods must be called on the main thread; the callbacks
        // use postValue instead.
        loading.value = true
        // On error only a log entry is written, and the list and title keep their previous values.
        disposables += podcastRepository.getPodcastEpisodes(limit = 26, sort = PodcastSortOrder.UPDATED)
            .subscribeBy(
                onError = {
                    loading.postValue(false)
                    Timber.e(it)
                },
                onSuccess = {
                    loading.postValue(false)
                    newestEpisodes.postValue(it)
                    title.postValue(context.resources.getString(R.string.newest_episodes))
                }
            )
    }

    fun loadPopularPodcasts(context: Context) {
        loading.value = true
        // Requests 50 podcasts, against 26 episodes in the other two loaders.
        disposables += podcastRepository.getPodcasts(sort = PodcastSortOrder.POPULAR, limit = 50)
            .subscribeBy(
                onError = {
                    loading.postValue(false)
                    Timber.e(it)
                },
                onSuccess = {
                    loading.postValue(false)
                    popularPodcasts.postValue(it)
                    title.postValue(context.resources.getString(R.string.popular_podcasts))
                }
            )
    }

    fun loadSuggestedEpisodes(context: Context) {
        loading.value = true
        disposables += podcastRepository.getPodcastEpisodes(limit = 26, sort = PodcastSortOrder.POPULAR)
            .subscribeBy(
                onError = {
                    loading.postValue(false)
                    Timber.e(it)
                },
                onSuccess = {
                    loading.postValue(false)
                    suggestedEpisodes.postValue(it)
                    title.postValue(context.resources.getString(R.string.suggested_podcasts))
                }
            )
    }
}
