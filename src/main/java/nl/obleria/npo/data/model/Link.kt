/*
 * Holds a link preview with four required strings, with equality and hashing over all four. Moshi
 * generates its JSON adapter from the annotation.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Link(
    val title: String,
    val image: String,
    val description: String,
    val url: String
) {
    override fun equals(other: Any?): Boolean {
        return this === other ||
            other is Link &&
            title == other.title &&
            image == other.image &&
            description == other.description &&
            url == other.url
    }

    /**
     * Uses the same four properties as equals, combined with multiplier 31.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "Link(title=$title, image=$image, description=$description, url=$url)"
    }
}
