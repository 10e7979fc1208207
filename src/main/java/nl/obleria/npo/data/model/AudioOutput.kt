package nl.obleria.npo.data.model

/**
 * roomName and zoneName may be omitted, but deviceType has no default and must then be passed by
 * name.
 */
data class AudioOutput(
    val ipAddress: String,
    val deviceName: String?,
    // Name of the room that contains this device
    val roomName: String? = null,
    // Name of the zone that contains this device
    val zoneName: String? = null,
    // Type of the playback device
    val deviceType: PlaybackDevice,
)
