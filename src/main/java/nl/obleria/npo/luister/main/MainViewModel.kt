/*
 * Keeps state for the main screen: LiveData for visibility and edit mode, the ids of the two edit
 * fragments, and the timer events passed through from TimerRepository.
 */
package nl.obleria.npo.luister.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.service.ChannelService
import nl.obleria.npo.luister.timer.TimerRepository

class MainViewModel(private val channelService: ChannelService, timerRepository: TimerRepository) : ViewModel() {

    val visibleState = MutableLiveData(true)
    val editFragmentIds = listOf(R.id.downloadsEditFragment, R.id.favoriteListEditFragment)
    val editMode = MutableLiveData(false)
    val timerState = timerRepository.events

}
