/*
 * Holds the AdSystem element's text and its optional version attribute, each null when absent.
 */
package nl.telmelia.vaster.library.model

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.TextContent
import com.tickaroo.tikxml.annotation.Xml

@Xml
class AdSystem {

    @TextContent
    var content: String? = null

    @Attribute(name = "version")
    var version: String? = null
}
