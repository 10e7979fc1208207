/*
 * Loads a podcast's RSS feed and exposes it to the screen as LiveData, along with loading,
 * empty-feed and subscription state. There are two entry points. getPodcastWithId looks up the
 * podcast by id and passes its url on. setPodcastFeed fetches the feed, publishes it, reads the
 * stored notification preference for the feed's mid and passes it to setSubscribed. setSubscribed
 * re-sorts the feed's items by date, newest first when subscribed and oldest first otherwise. It
 * also stores the choice under the same mid key, so the sort order and the preference change
 * together.
 */
package nl.obleria.npo.luister.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.obleria.npo.base.DisposableViewModel
import nl.obleria.npo.cast.CastService
import nl.obleria.npo.data.model.Podcast
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.data.util.rss.RssFeed
import nl.obleria.npo.data.util.rss.RssItem
import nl.obleria.npo.download.DownloadViewModel
import nl.obleria.npo.repository.PodcastRepository
import nl.obleria.npo.repository.PodcastStore
import nl.obleria.npo.player.playback.CastEnabledPlayer
import nl.obleria.npo.util.ExceptionHandlerFactory
import nl.obleria.npo.util.extensions.toLiveData
import retrofit2.HttpException
import timber.log.Timber

class LuisterPodcastDetailViewModel(
    private val podcastRepository: PodcastRepository,
    private val castService: CastService,
    val preferenceService: PreferenceService,
    private val onDemandPlayerViewModel: CastEnabledPlayer,
    private val luisterDatabaseRepository: PodcastStore
) : DisposableViewModel() {

    val feed = MutableLiveData<RssFeed>()
    val podcast = MutableLiveData<Podcast>()
    /**
     * Set to true when a fetch fails or the fetched feed has no items; never reset to false here.
     */
    val feedEmpty = MutableLiveData(false)
    val feedEmptyCheck = MutableLiveData(false)

    /**
     * Starts as true until setPodcastFeed reads the stored preference; the public view below is
     * read-only.
     */
    private val isSubscribed = MutableLiveData(true)
    val isSubscribedLiveData: LiveData<Boolean> = isSubscribed

    /**
     * Not assigned in this class; reading it before the owner assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var playerState: DownloadViewModel
    val isLoading = MutableLiveData(true)
    val castConnected: LiveData<Boolean> = castService.connected.toLiveData()

    fun getPodcastWithId(id: Int) {
        isLoading.postValue(true)
        viewModelScope.launch(ExceptionHandlerFactory.create({ isLoading.postValue(false) })) {
            try {
                // setPodcastFeed returns Unit, so the elvis branch runs only when the podcast or
                // its url is null. Failures while fetching the feed happen in setPodcastFeed's own
                // coroutine and are not caught here.
                podcastRepository.getPodcast(id)?.url?.let { setPodcastFeed(it) } ?: isLoading.postValue(false)
            } catch (e: Exception) {
                Timber.e(e, "Error fetching podcast from deeplink with id $id")
                feedEmpty.postValue(true)
                isLoading.postValue(false)
            }
        }
    }

    fun setPodcastFeed(link: String) {
        isLoading.postValue(true)
        // Only HttpException is caught locally; the lambda given to ExceptionHandlerFactory.create
        // marks the feed empty and stops loading.
        viewModelScope.launch(ExceptionHandlerFactory.create({
            feedEmpty.postValue(true)
            isLoading.postValue(false)
        })) {
            try {
                // If fetchRssFeed returns null, neither branch runs and isLoading keeps the true
                // posted above.
                podcastRepository.fetchRssFeed(link)?.let { rssFeed ->
                    if (rssFeed.items.isEmpty()) {
                        feedEmpty.postValue(true)
                    } else {
                        // setValue rather than postValue, so feed.value already holds the new feed
                        // when setSubscribed reads it two lines later.
                        feed.value = rssFeed

                        // The mid string is the preference key; setSubscribed writes back under
                        // the same key.
                        val subscribed = preferenceService.isPodcastNotificationEnabled(rssFeed.mid.toString())
                        isSubscribed.postValue(subscribed)
                        // This re-sorts the items and writes the preference back.
                        setSubscribed(subscribed)
                    }
                    isLoading.postValue(false)
                }
            } catch (e: HttpException) {
                Timber.e(e)
                feedEmpty.postValue(true)
                isLoading.postValue(false)
            }
        }
    }

    /**
     * Does nothing while feed has no value, so a call before a feed loads neither sorts nor saves.
     * Example: items dated d2, d1, d3 with d1 < d2 < d3 become d3, d2, d1 when subscribed and d1,
     * d2, d3 otherwise.
     */
    fun setSubscribed(isPodcastSubscribed: Boolean) {
        if (isPodcastSubscribed) {
            feed.value?.let { currentFeed ->
                feed.setValue(currentFeed.copy(items = currentFeed.items.sortedWith(RssItemDescComparator())))
                isSubscribed.postValue(true)
                preferenceService.setPodcastNotificationEnabled(feed.value?.mid.toString(), true)
            }
        } else if (!isPodcastSubscribed) {
            feed.value?.let { currentFeed ->
                feed.setValue(currentFeed.copy(items = currentFeed.items.sortedWith(RssItemAscComparator())))
                isSubscribed.postValue(false)
                preferenceService.setPodcastNotificationEnabled(feed.value?.mid.toString(), false)
            }
        }
    }
    /**
     * Swapping the arguments reverses compareValues, which ranks null below any date, so undated
     * items sort last here and first in RssItemAscComparator.
     */
    class RssItemDescComparator : Comparator<RssItem> {
        override fun compare(first: RssItem?, second: RssItem?) =
                compareValues(second?.date, first?.date)
    }

    class RssItemAscComparator : Comparator<RssItem> {
        override fun compare(first: RssItem?, second: RssItem?) =
                compareValues(first?.date, second?.date)
    }
}
