/*
 * Builds a label for the hour that starts at header.fromHour and ends one hour later, and holds a
 * full-screen flag that starts as false.
 */
package nl.obleria.npo.player.visual

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import nl.obleria.npo.AppConfig
import nl.obleria.npo.data.model.NowPlayingHeader

class BroadcastViewModel(header: NowPlayingHeader) : ViewModel() {

    val title = "${AppConfig.hourMinuteFormatter.format(header.fromHour)} - ${AppConfig.hourMinuteFormatter.format(header.fromHour.plusHours(1L))}"

    val isFullScreen = MutableLiveData<Boolean>(false)

}
