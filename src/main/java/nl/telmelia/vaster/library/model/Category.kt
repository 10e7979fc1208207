/*
 * Holds a Category element's text and its authority attribute, each null when the XML omits it.
 */
package nl.telmelia.vaster.library.model

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.TextContent
import com.tickaroo.tikxml.annotation.Xml

@Xml
class Category {

    @Attribute(name = "authority")
    var authority: String? = null

    @TextContent
    var content: String? = null
}
