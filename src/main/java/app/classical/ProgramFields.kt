/*
 * Holds a program fragment's fields as nullable values, with nested types for the photo asset, the
 * broadcasters and the presenters. Nothing in this file reads or writes JSON.
 */
package app.classical

import com.apollographql.apollo3.api.Fragment

data class ProgramFields(
    val id: String?,
    val mid: String?,
    val slug: String?,
    val name: String?,
    val description: String?,
    val url: String?,
    val radioPhotoAssets: RadioPhotoAssets2?,
    val coreBroadcasters: List<CoreBroadcaster?>?,
    val radioPresenters: List<RadioPresenter2?>?
) : Fragment.Data {
    /**
     * Replaces the generated text with snake_case labels. Lists print through the nested toString
     * methods, for example core_broadcasters=[Core_broadcaster(name=X), null]. Equality still
     * compares all nine properties.
     */
    override fun toString(): String =
        "Program_fields(id=$id, mid=$mid, slug=$slug, name=$name, description=$description" +
            ", url=$url, radio_photo_assets=$radioPhotoAssets, core_broadcasters=$coreBroadcasters" +
            ", radio_presenters=$radioPresenters)"

    data class RadioPhotoAssets2(
        val url: String?
    ) {
        override fun toString(): String = "Radio_photo_assets(url=$url)"
    }

    data class CoreBroadcaster(
        val name: String?
    ) {
        override fun toString(): String = "Core_broadcaster(name=$name)"
    }

    data class RadioPresenter2(
        val name: String?
    ) {
        override fun toString(): String = "Radio_presenter(name=$name)"
    }
}
