/*
 * Holds an icon's click-through target and its click-tracking entries, which accumulate across
 * assignments because the setter appends.
 */
package nl.telmelia.vaster.library.model

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml
import java.net.URL

@Xml
class IconClick {

    @Element(name = "IconClickThrough")
    var iconClickThrough: URL? = null

    @Element(name = "IconClickTracking")
    var iconClickTracking: MutableList<URLAndID> = mutableListOf()
        set(value) {
            field.addAll(value)
        }
}
