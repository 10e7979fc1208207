// Stand-in for the Sonos UPnP controller library (see SonosDevice): a UPnP error of a speaker.
package com.dratarel.esap.sonos_controller.exception

class UpnpException(val errorCode: Int, val errorDescription: String?) : Exception(errorDescription)
