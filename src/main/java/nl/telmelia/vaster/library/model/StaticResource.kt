/*
 * Pairs a static resource's creativeType attribute with its element text, stored unparsed in url
 * and written back as CDATA.
 */
package nl.telmelia.vaster.library.model

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.TextContent
import com.tickaroo.tikxml.annotation.Xml

@Xml
class StaticResource {

    @Attribute(name = "creativeType")
    var creativeType: String? = null

    @TextContent(writeAsCData = true)
    var url: String? = null
}
