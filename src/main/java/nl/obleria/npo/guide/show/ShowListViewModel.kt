/*
 * Fetches the shows from ShowRepository as soon as it is created and publishes the response data
 * through the shows LiveData.
 */
package nl.obleria.npo.guide.show

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import nl.obleria.npo.base.DisposableViewModel
import nl.obleria.npo.repository.ShowRepository
import nl.obleria.npo.data.model.Show
import nl.obleria.npo.data.service.TrackingManager
import timber.log.Timber

class ShowListViewModel(
    private val showRepository: ShowRepository,
    val analyticsService: TrackingManager
) : DisposableViewModel() {
    val shows: MutableLiveData<List<Show>> = MutableLiveData<List<Show>>()

    init {
        loadShows()
    }

    private fun loadShows() {
        // The subscription is kept in disposables. A failure is only logged, which leaves shows
        // unset.
        disposables += showRepository.getShows()
            .subscribeBy(onError = Timber::e) { shows.value = it.data }
    }
}
