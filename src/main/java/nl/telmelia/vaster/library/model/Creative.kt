/*
 * Maps a VAST Creative element: identity and sequence attributes, at most one each of Linear,
 * NonLinearAds, CompanionAds and UniversalAdId children, and the CreativeExtension entries nested
 * under a CreativeExtensions element. Child objects stay null when their element is absent.
 */
package nl.telmelia.vaster.library.model

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Path
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "Creative")
class Creative {

    @Element(name = "CompanionAds")
    var companionAds: CompanionAds? = null

    @Attribute(name = "id")
    var id: String? = null

    @Attribute(name = "adId")
    var adId: String? = null

    @Attribute(name = "apiFramework")
    var apiFramework: String? = null

    /**
     * Assigning appends to the current list instead of replacing it.
     */
    @Element
    @Path("CreativeExtensions")
    var creativeExtensions: MutableList<CreativeExtension> = mutableListOf()
        set(value) {
            field.addAll(value)
        }

    @Element(name = "Linear")
    var linear: Linear? = null

    @Element(name = "NonLinearAds")
    var nonLinearAds: NonLinearAds? = null

    @Attribute(name = "sequence")
    var sequence: Int? = null

    @Element(name = "UniversalAdId")
    var universalAdId: UniversalAdId? = null
}
