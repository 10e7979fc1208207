/*
 * TikXml model holding only an element's CDATA text as a nullable URL.
 */
package nl.telmelia.vaster.library.model

import com.tickaroo.tikxml.annotation.TextContent
import com.tickaroo.tikxml.annotation.Xml

@Xml
class VerificationViewableImpression {
    @TextContent(writeAsCData = true)
    var url: String? = null
}
