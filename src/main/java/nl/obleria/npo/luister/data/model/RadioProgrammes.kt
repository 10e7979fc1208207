/*
 * Describes a programme series by name, id, slug, broadcasters and photo, each optional and null
 * by default.
 */
package nl.obleria.npo.luister.data.model

import java.io.Serializable

data class RadioProgrammes(
    val name: String? = null,
    val id: String? = null,
    val slug: String? = null,
    val coreBroadcasters: List<Broadcaster>? = null,
    val radioPhotoAssets: RadioPhotoAssets? = null
) : Serializable {
    companion object
}
