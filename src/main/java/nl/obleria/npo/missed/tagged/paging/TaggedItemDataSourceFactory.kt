/*
 * Creates the data source for the paging builder and keeps the latest one. Paging calls create
 * once at start and again after each invalidate. Each new source gets the same repository,
 * preferences, disposables and loading flags. The view model uses the stored reference to
 * invalidate the source in use.
 */
package nl.obleria.npo.missed.tagged.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import io.reactivex.disposables.CompositeDisposable
import nl.obleria.npo.data.model.radiobox2.TaggedItem
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.repository.TagsRepository

class TaggedItemDataSourceFactory(
    private val selectedRadioItemRepository: TagsRepository,
    private val preferenceService: PreferenceService,
    private val compositeDisposable: CompositeDisposable,
    private val loadingLiveData: MutableLiveData<Boolean>,
    private val loadingFirstItem: MutableLiveData<Boolean>
) : DataSource.Factory<Int, TaggedItem>() {
    /**
     * Replaced on every create; unset until paging first asks for a source.
     */
    lateinit var taggedItemDataSource: TaggedItemDataSource
    override fun create(): DataSource<Int, TaggedItem> {
        taggedItemDataSource = TaggedItemDataSource(selectedRadioItemRepository, preferenceService, compositeDisposable, loadingLiveData, loadingFirstItem)
        return taggedItemDataSource
    }
}
