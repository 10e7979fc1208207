package nl.telmelia.player.library.domain.exception

/**
 * Exceptions related to player management
 */
sealed class NPOPlayerException(
    message: String?,
    cause: Throwable? = null,
) : Exception(message, cause) {
    class StreamLinkException(val errorCode: Int, message: String?) : NPOPlayerException(message)
    /**
     * Passes a null message, so the failure details are only available through cause.
     */
    class StreamLinkErrorParsingException(cause: Throwable?) : NPOPlayerException(null, cause)

    /**
     * An exception indicating an unknown or unspecified playback error in the player.
     */
    class UnknownPlayerLoadingException(cause: Throwable?) : NPOPlayerException(null, cause)
}
