/*
 * Loads a category's podcasts through PodcastRepository in a chosen sort order and keeps that
 * order in PreferenceService, so later loads start from it. It exposes the podcast list, a loading
 * flag and the display label of the current order as LiveData.
 */
package nl.obleria.npo.luister.category.detail

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import nl.obleria.npo.base.DisposableViewModel
import nl.obleria.npo.data.model.LuisterCategory
import nl.obleria.npo.data.model.Podcast
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.repository.PodcastRepository
import timber.log.Timber

class CategoryDetailViewModel @SuppressLint("StaticFieldLeak") constructor(
        private val podcastRepository: PodcastRepository,
        private val preferenceService: PreferenceService,
        private val context: Context
) : DisposableViewModel() {

    /**
     * savedSort has no backing field, so reading it here during construction only needs
     * preferenceService, which is already set.
     */
    private val mutableSortLabel = MutableLiveData<String>(context.getString(savedSort.resource))

    val sortLabel: LiveData<String> = mutableSortLabel
    val podcasts = MutableLiveData<List<Podcast>>()
    val loading = MutableLiveData<Boolean>(false)

    val savedSort: PodcastSortOrder
        get() {
            // Unknown or absent preference values fall back to SORT; the accepted strings are the
            // aliases that PodcastSortOrder.toString returns.
            return when(preferenceService.categoryPodcastSorting) {
                "popular" -> PodcastSortOrder.POPULAR
                "updated" -> PodcastSortOrder.UPDATED
                else -> PodcastSortOrder.SORT
            }
        }

    lateinit var category: LuisterCategory

    fun loadPodcasts(category: LuisterCategory, sort: PodcastSortOrder) {
        // The order is stored first, so savedSort reflects it at once; the fragment's sort cycle
        // depends on this.
        preferenceService.categoryPodcastSorting = sort.toString()
        mutableSortLabel.value = context.getString(sort.resource)

        loading.postValue(true)
        disposables += podcastRepository
                .getPodcastsByCategory(category.slug, sort)
                .subscribeBy(
                        onSuccess = {
                            loading.value = false
                            podcasts.value = it
                        },
                        onError = {
                            loading.value = false
                            Timber.e(it)
                        })
    }
}
