package media

/**
 * The player library's own view of the tracks and qualities a source offers.
 */
data class AudioTrackInfo(val id: String, val label: String?, val language: String?)

data class AudioQualityInfo(val id: String, val label: String?, val bitrate: Int)

data class VideoQualityInfo(val id: String, val label: String?, val bitrate: Int, val width: Int, val height: Int)

data class SubtitleTrackInfo(val id: String, val label: String?, val language: String?, val url: String?)
