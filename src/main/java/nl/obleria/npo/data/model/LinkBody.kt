/*
 * Wraps exactly one Link as a SealedBase subtype, so equality and hashing come from the wrapped
 * link alone.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LinkBody(
    val link: Link
) : SealedBase() {
    override fun equals(other: Any?): Boolean {
        return this === other || other is LinkBody && link == other.link
    }

    override fun hashCode(): Int = link.hashCode()

    override fun toString(): String {
        return "LinkBody(link=$link)"
    }
}
