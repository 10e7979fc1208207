/*
 * Each favorite kind has a display title and a key prefix; only podcasts are defined.
 */
package nl.obleria.npo.luister.favorites

enum class FavoriteItemType(val title: String, val prefix: String) {
    PODCAST("Podcast", "podcast-"),
}
