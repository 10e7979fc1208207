/*
 * TikXml model whose id attribute and CDATA text URL are read into nullable fields.
 */
package nl.telmelia.vaster.library.model

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.TextContent
import com.tickaroo.tikxml.annotation.Xml

@Xml
class URLAndID {
    @Attribute(name = "id")
    var id: String? = null

    @TextContent(writeAsCData = true)
    var url: String? = null
}
