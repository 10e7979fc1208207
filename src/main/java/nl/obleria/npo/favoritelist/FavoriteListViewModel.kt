package nl.obleria.npo.favoritelist

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.dratarel.esap.player.metadata.MetadataRepository
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import nl.obleria.npo.base.DisposableViewModel
import nl.obleria.npo.data.model.Podcast
import nl.obleria.npo.data.model.PodcastSortOrder
import nl.obleria.npo.data.model.Show
import nl.obleria.npo.data.model.WorkPlaylist
import nl.obleria.npo.data.model.wrapper.ApiList
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.repository.PlaylistRepository
import nl.obleria.npo.repository.PodcastRepository
import nl.obleria.npo.repository.ShowRepository
import nl.obleria.npo.util.SingleLiveEvent
import timber.log.Timber

/**
 * ViewModel to provide the live observable list with favorites
 */
class FavoriteListViewModel(private val podcastRepository: PodcastRepository,
                            private val showRepository: ShowRepository,
                            private val playlistRepository: PlaylistRepository,
                            private val bookmarkModel: MetadataRepository,
                            val analyticsService: TrackingManager) : DisposableViewModel() {
    val favorites = MutableLiveData<List<FavoriteItemViewModel>>()

    val emptyState = ObservableField(false)

    val removedItems = SingleLiveEvent<Pair<Int, FavoriteItemViewModel>>()

    /**
     * Property to indicate that we are waiting for data. You can use this to show a loading indicator
     */
    val loading = MutableLiveData(true)

    /**
     * This runs for the ViewModel's whole life. Each emission is the list of ids still stored;
     * shown favorites missing from it are dropped.
     */
    init {
        disposables += bookmarkModel.storedIdentifiers
                .doOnSubscribe { disposables.add(it) }
                .subscribeBy(onError = Timber::e, onNext = ::removeFavorites)
    }

    /**
     * Makes a network call to get subscriptions and waits till all results are returned, or if some returned a failure.
     * Always supply the context from the view
     */
    @SuppressLint("CheckResult")
    fun refresh(context: Context) {
        // Loading is cleared again on both success and error.
        loading.value = true

        // Each source falls back to an empty result on error, so the zip still emits and one
        // failing request does not hide the others.
        val podcastsResponse = showRepository
                .getShows()
                .onErrorReturnItem(ApiList(emptyList(), 0, 0, 0))

        val podcastResponse = podcastRepository
                .getPodcasts(PodcastSortOrder.POPULAR)
                .onErrorReturnItem(emptyList())

        val playlistResponse = playlistRepository
                .getPlaylists(100)
                .onErrorReturnItem(emptyList())

        Singles
                .zip(podcastsResponse, podcastResponse, playlistResponse)
                .doOnSubscribe { disposables.add(it) }
                .subscribeBy(
                        onError = {
                            loading.value = false
                            Timber.e(it)
                        },
                        onSuccess = { (allShows, allPodcasts, allPlaylists) ->
                            loading.value = false
                            val items = (allShows.data.map { FavoriteItemViewModel(bookmarkModel, it) } +
                                    allPodcasts.map { FavoriteItemViewModel(context, bookmarkModel, it) } +
                                    allPlaylists.map { FavoriteItemViewModel(context, bookmarkModel, it) }).filter { bookmarkModel.getCacheStatus(it.id).blockingFirst().toNullable() ?: false }
                            favorites.postValue(items)
                            emptyState.set(items.isEmpty())
                        }
                )
    }

    /**
     * The identifiers still stored. A shown favorite not among them is removed from the list.
     */
    private fun removeFavorites(identifiers: List<String>) {

        // Before the first refresh delivers a list, removals are ignored.
        val actual = favorites.value ?: return

        val actualIdentifiers = actual.map { it.id }

        // The difference keeps the list's order. For list [a,b,c] and stored ids [a] it gives {b,c}:
        // both are removed, but only b at index 1 is reported for undo, so c cannot be restored.
        val removalIdentifiers = actualIdentifiers.subtract(identifiers)
        if (removalIdentifiers.isNotEmpty()) {
            val removalIndex = actual.indexOfFirst { it.id == removalIdentifiers.first() }
            val removedItem = actual[removalIndex]
            val newItems = actual.filterNot { removalIdentifiers.contains(it.id) }
            favorites.postValue(newItems)
            emptyState.set(newItems.isEmpty())
            removedItems.setEvent(Pair(removalIndex, removedItem))
        }
    }

    /**
     * Restores an item to the live observable list. For example when a item needs to be undone after an action
     */
    fun restoreItem(index: Int, item: FavoriteItemViewModel) {
        // Does nothing while no list is loaded. The index comes from the list before removal, so
        // restoring (1,b) into [a] gives [a,b].
        favorites.value?.toMutableList()?.let {
            it.add(index.coerceAtMost(it.size), item)
            emptyState.set(false)
            favorites.postValue(it)
        }
    }
}
