/*
 * Loads tagged items page by page, keyed by page number. The first load always asks for page 1,
 * and each result's page plus one becomes the next key. Both loads read the subject ids from
 * preferences at call time, so a reload picks up changed subjects. They set the shared loading
 * flag true before the request and false when it succeeds or fails. Subscriptions go into the
 * composite supplied from outside, so disposing it cancels pending loads.
 */
package nl.obleria.npo.missed.tagged.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import nl.obleria.npo.data.model.radiobox2.TaggedItem
import nl.obleria.npo.data.model.radiobox2.TagsRequest
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.repository.TagsRepository
import timber.log.Timber

class TaggedItemDataSource(
    private val selectedRadioItemRepository: TagsRepository,
    private val preferenceService: PreferenceService,
    private val compositeDisposable: CompositeDisposable,
    private val loadingLiveData: MutableLiveData<Boolean>,
    private val loadingFirstItem: MutableLiveData<Boolean>
) : PageKeyedDataSource<Int, TaggedItem>() {

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, TaggedItem>
    ) {
        loadingLiveData.postValue(true)
        val tags = preferenceService.subjectIds
        // Each id is turned into a Long and then into its decimal string, and the set drops
        // duplicate ids.
        val request = TagsRequest(tags.map { it.toLong().toString() }.toSet())
        compositeDisposable += selectedRadioItemRepository.getTaggedItems(request, params.requestedLoadSize, 1).subscribeBy(
            onSuccess = { result ->
                callback.onResult(result.data, null, result.page?.plus(1))
                loadingLiveData.postValue(false)
                loadingFirstItem.postValue(true)
            }, onError = { error ->
                loadingLiveData.postValue(false)
                Timber.e(error)
            }
        )
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, TaggedItem>) {
        loadingLiveData.postValue(true)
        val tags = preferenceService.subjectIds
        val request = TagsRequest(tags.map { it.toLong().toString() }.toSet())
        compositeDisposable += selectedRadioItemRepository.getTaggedItems(request, params.requestedLoadSize, params.key).subscribe(
            { result ->
                callback.onResult(result.data, result.page?.plus(1))
                loadingLiveData.postValue(false)
                // Marks that the latest page was not the first one.
                loadingFirstItem.postValue(false)
            }, { error ->
                Timber.e(error)
                loadingLiveData.postValue(false)
            }
        )
    }

    /**
     * Pages only ever extend forward; the initial load passes a null previous key.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, TaggedItem>) {
        // ignore
    }

}
