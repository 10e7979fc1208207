package nl.telmelia.player.library.domain.exception

/**
 * Exceptions related to offline content management
 */
sealed class NPOOfflineContentException(
    override val message: String? = null,
    override val cause: Throwable? = null,
) : Exception() {
    /**
     * Exception class for Digital Rights Management (DRM) license-related errors.
     *
     * This exception is thrown when operations involving DRM license validation,
     * retrieval, or requests fail.
     *
     * @param message A descriptive message about the DRM license error.
     * @param cause The underlying exception that caused this DRM error, if any.
     *              This can be used to chain exceptions and preserve the original error context.
     */
    class DRMLicenseException(
        message: String,
        cause: Throwable?,
    ) : NPOOfflineContentException(
        message,
        cause,
    )

    /**
     * General IO exception
     */
    class IOException(
        message: String,
        cause: Throwable?,
    ) : NPOOfflineContentException(
        message,
        cause,
    )

    /**
     * Download error
     */
    class DownloadError(
        message: String? = null,
        cause: Throwable? = null,
        private val code: Int? = null,
        private val data: Any? = null,
        private val errorCode: NPOOfflineErrorCode? = null,
    ) : NPOOfflineContentException(
        message,
        cause,
    )

    /**
     * Failed to create download directory
     */
    object CannotCreateFile : NPOOfflineContentException("Failed to create download directory")
}
