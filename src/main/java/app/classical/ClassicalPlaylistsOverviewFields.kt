/*
 * Holds nullable id and description strings as fragment data, with a toString that replaces the
 * data-class default.
 */
package app.classical

import com.apollographql.apollo3.api.Fragment

data class ClassicalPlaylistsOverviewFields(
    val id: String?,
    val description: String?
) : Fragment.Data {
    override fun toString(): String =
        "Classical_playlists_overview_fields(id=" + id + ", description=" + description + ")"
}
