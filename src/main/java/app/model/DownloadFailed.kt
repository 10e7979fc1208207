package app.model

/**
 * Download stopped with the player library's reason.
 */
data class DownloadFailed(val message: String) : PlayedTrackUtils()
