/*
 * Holds the list of highlights for a screen, filled by loadHighlights from the repository and
 * exposed as LiveData.
 */
package nl.obleria.npo.highlights

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import nl.obleria.npo.base.DisposableViewModel
import nl.obleria.npo.data.model.Highlight
import nl.obleria.npo.repository.HighlightRepository
import timber.log.Timber

class HighlightsViewModel(private val highlightsRepository: HighlightRepository) : DisposableViewModel() {

    private val highlightsLiveData = MutableLiveData<List<Highlight>>()

    var isLoading = false

    fun getHighlights(): MutableLiveData<List<Highlight>> = highlightsLiveData

    /**
     * postValue lets the result arrive from any thread. A failure is only logged and leaves the
     * last posted list in place. The subscription is disposed together with the view model.
     */
    fun loadHighlights() {
        highlightsRepository.getHighlights()
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = highlightsLiveData::postValue
            ).addTo(disposables)
    }

}
