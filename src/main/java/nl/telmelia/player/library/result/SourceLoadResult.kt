package nl.telmelia.player.library.result

/**
 * Result of preparing a location for offline data.
 */
enum class SourceLoadResult {
    SUCCESS,
    ALREADY_EXISTS,
    FAILED,
}
