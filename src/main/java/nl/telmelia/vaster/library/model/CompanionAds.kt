/*
 * Holds the Companion list of a CompanionAds element and its required attribute, typed as
 * CompanionRequiredType.
 */
package nl.telmelia.vaster.library.model

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

@Xml
class CompanionAds {

    /**
     * The setter adds the given items to the existing list rather than swapping the list out.
     */
    @Element(name = "Companion")
    var companion: MutableList<Companion> = mutableListOf()
        set(value) {
            field.addAll(value)
        }

    @Attribute(name = "required")
    var required: CompanionRequiredType? = null
}
