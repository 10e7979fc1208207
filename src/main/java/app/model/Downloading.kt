package app.model

/**
 * Download running, with progress as reported by the player library.
 */
data class Downloading(val progress: Float) : PlayedTrackUtils()
