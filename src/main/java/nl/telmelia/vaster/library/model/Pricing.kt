/*
 * Holds a price as the raw element text, kept as an unparsed string, with its model and currency
 * attributes.
 */
package nl.telmelia.vaster.library.model

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.TextContent
import com.tickaroo.tikxml.annotation.Xml

@Xml
class Pricing {

    @Attribute(name = "model")
    var model: String? = null

    @Attribute(name = "currency")
    var currency: String? = null

    @TextContent(writeAsCData = true)
    var price: String? = null
}
