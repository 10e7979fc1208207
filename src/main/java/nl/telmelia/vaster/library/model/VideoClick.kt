/*
 * Holds one optional ClickThrough and lists of ClickTracking and CustomClick entries; setting
 * either list appends to it, so assigning [b] to a list holding [a] yields [a, b].
 */
package nl.telmelia.vaster.library.model

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

@Xml
class VideoClick {
    @field:Element(name = "ClickThrough")
    var clickThrough: URLAndID? = null

    @field:Element(name = "ClickTracking")
    var clickTracking: MutableList<URLAndID> = mutableListOf()
        set(value) {
            field.addAll(value)
        }

    @field:Element(name = "CustomClick")
    var customClick: MutableList<URLAndID> = mutableListOf()
        set(value) {
            field.addAll(value)
        }
}
