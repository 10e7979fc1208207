/*
 * Holds one element's text as id and its idRegistry and idValue attributes; any part missing from
 * the XML stays null.
 */
package nl.telmelia.vaster.library.model

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.TextContent
import com.tickaroo.tikxml.annotation.Xml

@Xml
class UniversalAdId {
    @field:TextContent
    var id: String? = null

    @field:Attribute(name = "idRegistry")
    var idRegistry: String? = null

    @field:Attribute(name = "idValue")
    var idValue: String? = null
}
