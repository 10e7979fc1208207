/*
 * Builds the favorites list by loading all podcasts in popular order and keeping those whose id
 * matches a stored bookmark. It then sorts them by name and publishes them through favorites. On
 * error it logs and leaves favorites unchanged.
 */
package nl.obleria.npo.luister.favorite

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.dratarel.esap.player.metadata.MetadataRepository
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import nl.obleria.npo.base.DisposableViewModel
import nl.obleria.npo.repository.PodcastRepository
import nl.obleria.npo.data.model.Podcast
import nl.obleria.npo.data.model.PodcastSortOrder
import nl.obleria.npo.data.service.TrackingManager
import timber.log.Timber

    class LuisterFavoriteViewModel(
        private val podcastRepository: PodcastRepository, val analyticsService: TrackingManager,
        val bookmarkModel: MetadataRepository
    ) : DisposableViewModel() {
        private val favoritesMutable = MutableLiveData<List<Podcast>>()
        val favorites: LiveData<List<Podcast>> = favoritesMutable

        val loadingMutable = MutableLiveData(true)
        /**
         * Derived from favorites alone, so an empty result also reads as loading.
         */
        val loading: LiveData<Boolean> = favorites.map { favorites -> favorites == null || favorites.isEmpty() }

        fun loadFavorites() {
            loadingMutable.value = true
            val popularPodcasts = podcastRepository.getPodcasts(PodcastSortOrder.POPULAR)
            // Adding the subscription to disposables releases it with the view model. The bookmark
            // read inside the callback blocks until the repository emits.
            disposables += popularPodcasts.subscribeBy(onSuccess = { podcasts ->
                val data = ArrayList<Podcast>()
                // bookmark identifiers end with the podcast id after the last '_'
                val bookmarks = bookmarkModel.storedIdentifiers.blockingFirst().map { it.split('_').last() }.reversed()
                for (bookmark in bookmarks) {
                    // An identifier ending in "_42" matches the podcast with id 42. A podcast
                    // matched by two bookmarks is added twice. The final order comes from the name
                    // sort after the loops.
                    for (podcast in podcasts) {
                        if (podcast.id.toString() == bookmark) {
                            data.add(podcast)
                        }
                    }
                }

                data.sortBy { it.name }

                favoritesMutable.value = data
                loadingMutable.value = false
            }, onError = {
                loadingMutable.value = false
                Timber.e(it)
            })
        }
    }
