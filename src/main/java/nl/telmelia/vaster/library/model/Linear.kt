/*
 * Models a linear creative, where duration and skip offset pass through custom converters, and
 * tracking events and icons are collected from inside their wrapper elements.
 */
package nl.telmelia.vaster.library.model

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Path
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml
import nl.telmelia.vaster.library.parser.DoubleTypeConverter
import nl.telmelia.vaster.library.parser.OffsetTypeConverter

@Xml
class Linear {

    @PropertyElement(name = "Duration", converter = DoubleTypeConverter::class)
    var duration: Double? = null

    /**
     * Appends rather than replaces, so assigning twice keeps both sets of tracking entries.
     */
    @Element
    @Path("TrackingEvents")
    var trackingEvents: MutableList<Tracking> = mutableListOf()
        set(value) {
            field.addAll(value)
        }

    @Element(name = "AdParameters")
    var adParameters: AdParameters? = null

    @Element(name = "VideoClicks")
    var videoClicks: VideoClick? = null

    @Element(name = "MediaFiles")
    var mediaFiles: MediaFiles? = null

    @Element
    @Path("Icons")
    var icons: MutableList<Icon> = mutableListOf()
        set(value) {
            field.addAll(value)
        }

    /**
     * Becomes an Offset that records whether the value is a percentage, and stays null when the
     * attribute is absent.
     */
    @Attribute(name = "skipoffset", converter = OffsetTypeConverter::class)
    var skipoffset: Offset? = null
}
