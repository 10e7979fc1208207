// Stand-in for the Sonos UPnP controller library (see SonosDevice): a listener for a speaker's events.
package com.dratarel.esap.sonos_controller.sonos.listener

import com.dratarel.esap.sonos_controller.sonos.model.SonosEvent
import com.dratarel.esap.sonos_controller.sonos.model.SonosTrackInfo

abstract class BaseSonosPlayer {
    open fun onTrackChanged(track: SonosTrackInfo?) {}
    open fun onSonosEvent(event: SonosEvent?) {}
}
