/*
 * Holds the AdParameters element: its text body, read and written as CDATA, plus the xmlEncoded
 * flag.
 */
package nl.telmelia.vaster.library.model

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.TextContent
import com.tickaroo.tikxml.annotation.Xml

@Xml
class AdParameters {

    @TextContent(writeAsCData = true)
    var content: String? = null

    @Attribute(name = "xmlEncoded")
    var xmlEncoded: Boolean? = null
}
