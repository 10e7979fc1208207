/*
 * Looks up one podcast by id in the repository's popular-sorted list and exposes it through
 * podcasts. Observers read podcasts, which is derived from _podcasts via toSingleEvent.
 */
package nl.obleria.npo.podcast.feed

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.subscribeBy
import nl.obleria.npo.base.DisposableViewModel
import nl.obleria.npo.data.model.Podcast
import nl.obleria.npo.data.model.PodcastSortOrder
import nl.obleria.npo.repository.PodcastRepository
import nl.obleria.npo.util.extensions.toSingleEvent
import timber.log.Timber

class PopularPodcastViewModel(
    private val podcastRepository: PodcastRepository
) : DisposableViewModel() {

    private val _podcasts = MutableLiveData<Podcast>()
    val podcasts: LiveData<Podcast> = _podcasts.toSingleEvent()

    @SuppressLint("CheckResult")
    fun loadPodcastById(podcastId: Int) {
        podcastRepository.getPodcastsBySort(PodcastSortOrder.POPULAR)
            .doOnSubscribe { disposables.add(it) }
            .subscribeBy(
                onSuccess = { podcasts ->
                    podcasts.firstOrNull { podcast -> podcast.id == podcastId }?.let { podcast ->
                        _podcasts.value = podcast
                    }
                },
                onError = { error ->
                    Timber.d(error, "Error fetching podcast list")
                }
            )
    }
}
