/*
 * Two kinds of tracking event, each carrying its lowercase string in value.
 */
package nl.obleria.npo.analytics

enum class TrackType(val value: String) {
    PAGE_VIEW("pageview"),
    SOFT_CLICK("softclick")
}
