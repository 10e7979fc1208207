/*
 * Top-level model: Ad and Error child elements collect into lists, and the version attribute is
 * kept as text.
 */
package nl.telmelia.vaster.library.model

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml
import java.net.URL

@Xml
class Vast {
    /**
     * Assigning to ads appends the given items to the current list instead of replacing it, so
     * assigning [b] when it holds [a] leaves [a, b].
     */
    @field:Element(name = "Ad")
    var ads: MutableList<Ad> = mutableListOf()
        set(value) {
            field.addAll(value)
        }

    @field:Element(name = "Error")
    var errors: MutableList<URL> = mutableListOf()
        set(value) {
            field.addAll(value)
        }

    /**
     * Defaults to the text "null", not a null reference, so a missing attribute does not show up
     * in a null check.
     */
    @field:Attribute(name = "version")
    var version = "null"
}
