/*
 * Holds one playlist for the detail screen. isLoading starts true and is cleared synchronously,
 * while the playlist itself is posted and arrives later.
 */
package nl.obleria.npo.playlist.detail

import androidx.lifecycle.MutableLiveData
import nl.obleria.npo.base.DisposableViewModel
import nl.obleria.npo.data.model.WorkPlaylist

class PlaylistDetailViewModel : DisposableViewModel() {

    val playlist = MutableLiveData<WorkPlaylist>()

    val isLoading = MutableLiveData(true)

    fun loadPlaylist(workPlaylist: WorkPlaylist) {
        isLoading.value = false
        playlist.postValue(workPlaylist)
    }
}
