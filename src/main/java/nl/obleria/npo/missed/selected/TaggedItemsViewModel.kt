/*
 * Exposes the paged list of tagged items for the selected subjects, with two loading flags. The
 * flags are owned here and handed to the data source factory. The data sources post to them and
 * add their subscriptions to this model's disposables. invalidate drops the current source so
 * paging builds a fresh one and reloads from the first page.
 */
package nl.obleria.npo.missed.selected

import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import nl.obleria.npo.base.DisposableViewModel
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.missed.tagged.paging.TaggedItemDataSourceFactory
import nl.obleria.npo.repository.TagsRepository

class TaggedItemsViewModel(
    selectedRadioItemRepository: TagsRepository,
    private val preferenceService: PreferenceService,
    val analyticsService: TrackingManager

) : DisposableViewModel() {

    val loading = MutableLiveData<Boolean>(false)
    /**
     * Posted true after the first page arrives and false after each later page.
     */
    val loadingFirstItem = MutableLiveData<Boolean>(false)

    private val dataSourceFactory =
        TaggedItemDataSourceFactory(
            selectedRadioItemRepository,
            preferenceService,
            disposables,
            loading,
            loadingFirstItem
        )

    /**
     * Pages of 20 are loaded, and the next page is fetched when the list is within 5 items of its
     * end.
     */
    val items  = LivePagedListBuilder(
        dataSourceFactory, PagedList.Config.Builder()
            .setPageSize(20)
            .setInitialLoadSizeHint(20)
            .setPrefetchDistance(5)
            .setEnablePlaceholders(false)
            .build()
    ).build()

    fun invalidate(){
        // Requires the factory to have created a source already, since the property is lateinit
        // and throws before then.
        dataSourceFactory.taggedItemDataSource.invalidate()
    }

}
