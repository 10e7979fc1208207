/*
 * Maps one Icon XML element onto a mutable object for the tik-xml parser: attributes fill the
 * nullable scalar fields, and repeated child elements accumulate into lists. Size, position and
 * timing stay null when an attribute is absent, and each resource list stays empty when that kind
 * is not given, so a user of the object has to check every kind of resource before picking one.
 */
package nl.telmelia.vaster.library.model

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml
import java.net.URL
import nl.telmelia.vaster.library.parser.DoubleTypeConverter

@Xml(name = "Icon")
class Icon {

    @Attribute(name = "program")
    var program: String? = null

    @Attribute(name = "width")
    var width: Int? = null

    @Attribute(name = "height")
    var height: Int? = null

    @Attribute(name = "xPosition")
    var xPosition: Int? = null

    @Attribute(name = "yPosition")
    var yPosition: Int? = null

    /**
     * duration and offset go through DoubleTypeConverter, while pxratio below uses the parser's
     * default handling for a Double attribute.
     */
    @Attribute(name = "duration", converter = DoubleTypeConverter::class)
    var duration: Double? = null

    @Attribute(name = "offset", converter = DoubleTypeConverter::class)
    var offset: Double? = null

    @Attribute(name = "pxratio")
    var pxratio: Double? = null

    @Attribute(name = "apiFramework")
    var apiFramework: String? = null

    // Setting a list appends its items to the existing one
    @Element(name = "StaticResource")
    var staticResource: MutableList<StaticResource> = mutableListOf()
        set(value) {
            field.addAll(value)
        }

    @Element(name = "IFrameResource")
    var iframeResource: MutableList<URL> = mutableListOf()
        set(value) {
            field.addAll(value)
        }

    @Element(name = "HTMLResource")
    var htmlResource: MutableList<String> = mutableListOf()
        set(value) {
            field.addAll(value)
        }

    /**
     * A single IconClicks child, left null when the icon declares no click behaviour.
     */
    @Element(name = "IconClicks")
    var iconClicks: IconClick? = null

    @Element(name = "IconViewTracking")
    var iconViewTracking: MutableList<URL> = mutableListOf()
        set(value) {
            field.addAll(value)
        }

}
