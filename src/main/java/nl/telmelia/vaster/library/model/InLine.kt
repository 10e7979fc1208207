/*
 * Models an inline ad: text properties and single child objects are read directly, and repeated
 * children gather into lists whose setters append rather than replace, so assigning a list twice
 * keeps both sets of entries. Creatives, extensions and verifications sit inside wrapper elements
 * named by @Path, so no wrapper classes are needed for them.
 */
package nl.telmelia.vaster.library.model

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Path
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml
import java.net.URL

@Xml
class InLine {

    @PropertyElement(name = "AdTitle")
    var adTitle: String? = null

    @PropertyElement(name = "Description")
    var description: String? = null

    @PropertyElement(name = "Advertiser")
    var advertiser: String? = null

    @Element(name = "Error")
    var error: MutableList<URL> = mutableListOf()
        set(value) {
            field.addAll(value)
        }

    @Element(name = "Impression")
    var impression: MutableList<Impression> = mutableListOf()
        set(value) {
            field.addAll(value)
        }

    @Element(name = "Category")
    var category: MutableList<Category> = mutableListOf()
        set(value) {
            field.addAll(value)
        }

    @Element(name = "Pricing")
    var pricing: Pricing? = null

    @Element(name = "AdSystem")
    var adSystem: AdSystem? = null

    @Element(name = "Survey")
    var survey: Survey? = null

    @Element(name = "ViewableImpression")
    var viewableImpression: ViewableImpression? = null

    @Element
    @Path("Creatives")
    var creatives: MutableList<Creative> = mutableListOf()
        set(value) {
            field.addAll(value)
        }

    @Element
    @Path("Extensions")
    var extensions: MutableList<Extension> = mutableListOf()
        set(value) {
            field.addAll(value)
        }

    @Element
    @Path("AdVerifications")
    var adVerifications: MutableList<Verification> = mutableListOf()
        set(value) {
            field.addAll(value)
        }
}
