/*
 * Holds one interactive creative file: its type and framework attributes plus the element text as
 * url, written back as CDATA.
 */
package nl.telmelia.vaster.library.model

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.TextContent
import com.tickaroo.tikxml.annotation.Xml

@Xml
class InteractiveCreativeFile {

    @Attribute(name = "type")
    var type: String? = null

    @Attribute(name = "apiFramework")
    var apiFramework: String? = null

    @TextContent(writeAsCData = true)
    var url: String? = null
}
