// Stand-in for the Sonos discovery of the Sonos UPnP controller library (see SonosDevice). The
// real one searches the LAN by SSDP; with no speakers here it finds none.
package com.dratarel.esap.lib.sonos

import com.dratarel.esap.sonos_controller.sonos.SonosDevice

object SonosDiscovery {
    fun discover(): List<SonosDevice> = emptyList()
}
