/*
 * Loads one show and its episodes by id and exposes them, together with a loading flag, as
 * LiveData for a detail screen.
 */
package nl.obleria.npo.show

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import nl.obleria.npo.base.DisposableViewModel
import nl.obleria.npo.data.model.Show
import nl.obleria.npo.data.model.ShowEpisode
import nl.obleria.npo.repository.ShowRepository
import timber.log.Timber

class ShowDetailViewModel(private val showRepository: ShowRepository) : DisposableViewModel() {
    private val showLiveData = MutableLiveData<Show>()
    private val episodesLiveData = MutableLiveData<List<ShowEpisode>>()
    /**
     * Starts true, so observers see loading even before loadShow is first called.
     */
    private val isLoadingLiveData = MutableLiveData<Boolean>(true)

    val show: MutableLiveData<Show> get() = showLiveData

    val episodes: MutableLiveData<List<ShowEpisode>> get() = episodesLiveData

    val isLoading: MutableLiveData<Boolean> get() = isLoadingLiveData

    /**
     * Every branch uses setValue, which LiveData allows only on the main thread, so both this call
     * and the repository's result must happen there.
     */
    fun loadShow(showId: String) {
        isLoadingLiveData.value = true

        // On error only the flag is cleared, so show and episodes keep their earlier values. On
        // success both are set before the flag clears, so observers reacting to loading ending
        // already see the data.
        showRepository.getShowDetail(showId)
            .subscribeBy(
                onError = {
                    Timber.e(it, "Unable to fetch show details.")
                    isLoadingLiveData.value = false
                },
                onSuccess = {
                    showLiveData.value = it.show
                    episodesLiveData.value = it.episodes.data
                    isLoadingLiveData.value = false
                }
            )
            .addTo(disposables)
    }
}
