/*
 * Maps a Companion element: size and identity attributes, alt text, click-through, and lists of
 * click trackers, extensions, resources and tracking events. Each list starts empty and its custom
 * setter appends instead of replacing, so the same list object stays in place for the life of the
 * instance. The CreativeExtensions and TrackingEvents lists read children nested under those
 * wrapper elements via @Path.
 */
package nl.telmelia.vaster.library.model

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Path
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml
class Companion {

    @Element(name = "AdParameters")
    var adParameters: AdParameters? = null

    @Attribute(name = "adSlotID")
    var adSlotID: String? = null

    @PropertyElement(name = "AltText")
    var altText: String? = null

    @Attribute(name = "apiFramework")
    var apiFramework: String? = null

    @Attribute(name = "assetHeight")
    var assetHeight: Int? = null

    @Attribute(name = "assetWidth")
    var assetWidth: Int? = null

    @PropertyElement(name = "CompanionClickThrough", writeAsCData = true)
    var companionClickThrough: String? = null

    @Attribute(name = "expandedHeight")
    var expandedHeight: Int? = null

    @Attribute(name = "expandedWidth")
    var expandedWidth: Int? = null

    @Attribute(name = "height")
    var height: Int? = null

    @Attribute(name = "id")
    var id: String? = null

    /**
     * Assigning appends: if the list holds one tracker and two are assigned, it then holds three,
     * and assigning that same two-item list again adds both a second time.
     */
    @Element(name = "CompanionClickTracking")
    var companionClickTracking: MutableList<CompanionClickTracking> = mutableListOf()
        set(value) {
            field.addAll(value)
        }

    @Element
    @Path("CreativeExtensions")
    var creativeExtensions: MutableList<CreativeExtension> = mutableListOf()
        set(value) {
            field.addAll(value)
        }

    @Element(name = "StaticResource")
    var staticResource: MutableList<StaticResource> = mutableListOf()
        set(value) {
            field.addAll(value)
        }

    @Path("TrackingEvents")
    @Element
    var trackingEvents: MutableList<Tracking> = mutableListOf()
        set(value) {
            field.addAll(value)
        }

    @Element(name = "HTMLResource")
    var htmlResource: MutableList<String> = mutableListOf()
        set(value) {
            field.addAll(value)
        }

    @Element(name = "IFrameResource")
    var iframeResource: MutableList<String> = mutableListOf()
        set(value) {
            field.addAll(value)
        }

    @Attribute(name = "pxratio")
    var pxratio: Double? = null

    @Attribute(name = "width")
    var width: Int? = null
}
