/*
 * Names the errors a download start can report: no connection or mobile data disabled.
 */
package nl.obleria.npo.luister.data.model

enum class StartDownloadError {
    NO_CONNECTION,
    MOBILE_DATA_DISABLED,
}
