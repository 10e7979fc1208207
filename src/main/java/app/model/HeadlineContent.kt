/*
 * Open holder for a headline's typename, title, url, id and image, where all but typename can be
 * reassigned.
 */
package app.model

open class HeadlineContent(
    val typename: String? = null,
    var title: String? = null,
    var url: String? = null,
    var id: String? = null,
    private var image: String? = null
) {
    /**
     * Title is left out, so two headlines that differ only in title print identically.
     */
    override fun toString(): String {
        return "HeadlineContent: typename: $typename, url: $url, id: $id, image: $image"
    }

    companion object {
    }
}
