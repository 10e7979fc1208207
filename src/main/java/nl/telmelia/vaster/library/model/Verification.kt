/*
 * Models one verification entry: the vendor attribute, JavaScript and Flash resource lists and an
 * optional viewable-impression block, each filled from the element of the same name.
 */
package nl.telmelia.vaster.library.model

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "Verification")
class Verification {
    @field:Attribute(name = "vendor")
    var vendor: String? = null

    /**
     * Unlike flashResource, this has no default and a plain setter: reading it before it is
     * assigned throws UninitializedPropertyAccessException, and assignment replaces the list
     * rather than appending.
     */
    @field:Element(name = "JavaScriptResource")
    lateinit var javaScriptResource: List<VerificationResource>

    @field:Element(name = "FlashResource")
    var flashResource: MutableList<VerificationResource> = mutableListOf()
        set(value) {
            field.addAll(value)
        }

    @field:Element(name = "ViewableImpression")
    var viewableImpression: VerificationViewableImpression? = null
}
