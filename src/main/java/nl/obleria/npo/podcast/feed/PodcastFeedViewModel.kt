/*
 * Holds the state of a podcast feed screen: the loaded feed, the chosen sort order, a loading flag
 * and a podcast looked up by id. loadFeedFromUrl fetches the RSS feed through Rx and publishes it
 * sorted newest first. showSortMenu only records the picked order in sortLiveData; re-sorting
 * happens when something passes that order to sortFeed, which rewrites feedLiveData in place.
 * fetchPodcastWithId loads a single podcast with a coroutine and publishes it to podcastLiveData.
 */
package nl.obleria.npo.podcast.feed

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import nl.obleria.npo.base.DisposableViewModel
import nl.obleria.npo.data.model.Podcast
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.data.util.rss.RssFeed
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.playback.CastEnabledPlayer
import nl.obleria.npo.repository.PodcastRepository
import nl.obleria.npo.util.ExceptionHandlerFactory
import timber.log.Timber

class PodcastFeedViewModel(
    private val podcastRepository: PodcastRepository,
    private val preferenceService: PreferenceService,
    private val onDemandPlayerViewModel: CastEnabledPlayer
) : DisposableViewModel() {

    val feedLiveData = MutableLiveData<RssFeed>()
    val sortLiveData = MutableLiveData<PodcastSortOrder>()
    val loadingLiveData = MutableLiveData<Boolean>(true)

    /**
     * The subscription is added to disposables when it starts, so the returned Disposable is not
     * kept here.
     */
    @SuppressLint("CheckResult")
    fun loadFeedFromUrl(url: String) {
        loadingLiveData.value = true

        podcastRepository.getRssFeed(url)
            .doOnSubscribe { disposables.add(it) }
            .subscribeBy(
                onSuccess = { feed ->
                    loadingLiveData.value = false
                    feedLiveData.value = feed.copy(items = feed.items.sortedByDescending { it.date })
                },
                onError = { error ->
                    loadingLiveData.value = false
                    Timber.e(error)
                }
            )
    }

    val podcastLiveData = MutableLiveData<Podcast>()
    private val emptyLiveData = MutableLiveData<Boolean>(false)

    fun fetchPodcastWithId(podcastId: Int){
        loadingLiveData.value = true
        // The handler clears the loading flag if the coroutine fails outside the try block.
        viewModelScope.launch(ExceptionHandlerFactory.create { loadingLiveData.value = false }) {
            try{
                val podcast = podcastRepository.getPodcast(podcastId)
                // A null result leaves podcastLiveData unchanged; loading is still cleared below.
                podcast?.let {
                    podcastLiveData.value = it
                }
            } catch (e: Exception) {
                // Failures are only logged at debug level; nothing is published to observers.
                Timber.d(e, "Error fetching podcast from deeplink with id $podcastId")
            }
            loadingLiveData.value = false
        }
    }

    fun showSortMenu(view: View) {
        val wrapper = ContextThemeWrapper(view.context, R.style.PopupMenu)
        val popup = PopupMenu(wrapper, view)
        popup.menuInflater.inflate(R.menu.podcast_sort_menu, popup.menu)

        // Any item other than oldest or newest maps to POPULAR; returning true marks the click as
        // handled.
        popup.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.oldest -> sortLiveData.value = PodcastSortOrder.OLDEST
                R.id.newest -> sortLiveData.value = PodcastSortOrder.NEWEST
                else -> sortLiveData.value = PodcastSortOrder.POPULAR
            }
            return@setOnMenuItemClickListener true
        }

        popup.show()
    }

    /**
     * postValue delivers the sorted copy later, so reading feedLiveData.value right after this
     * call still gives the old order. POPULAR and any other order leave the feed unchanged, and
     * nothing happens before a feed has loaded.
     */
    fun sortFeed(sort: PodcastSortOrder) {
        when (sort) {
            PodcastSortOrder.NEWEST -> {
                feedLiveData.value?.let {
                    feedLiveData.postValue(it.copy(items = it.items.sortedByDescending { it.date }))
                }
            }
            PodcastSortOrder.OLDEST -> {
                feedLiveData.value?.let {
                    feedLiveData.postValue(it.copy(items = it.items.sortedBy { it.date }))
                }
            }
            else -> {
            }
        }
    }
}
