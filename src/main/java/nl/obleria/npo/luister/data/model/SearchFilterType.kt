/*
 * Ties each search filter kind to the string value it carries.
 */
package nl.obleria.npo.luister.data.model

enum class SearchFilterType(val value: String) {
    PODCAST("Podcast"),
    PODCAST_EPISODE("Podcastaflevering"),
    UNKNOWN("");
}
