/*
 * Loads categories once from the repository, when the LiveData is first observed. A null result
 * becomes an empty list; if the load throws, the handler context applies and nothing is emitted.
 */
package nl.obleria.npo.luister.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import nl.obleria.npo.data.model.LuisterCategory
import nl.obleria.npo.repository.PodcastRepository
import nl.obleria.npo.util.ExceptionHandlerFactory

class LuisterCategoryViewModel(
    private val podcastRepository: PodcastRepository,
) : ViewModel() {
    val luisterCategories: LiveData<List<LuisterCategory>> =
        liveData(ExceptionHandlerFactory.create { }) {
            emit(podcastRepository.getCategories() ?: listOf())
        }
}
