/*
 * Pairs a resource's apiFramework attribute with its text content, kept in url; both stay null
 * when absent.
 */
package nl.telmelia.vaster.library.model

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.TextContent
import com.tickaroo.tikxml.annotation.Xml

@Xml
class VerificationResource {
    @field:Attribute(name = "apiFramework")
    var apiFramework: String? = null

    @field:TextContent
    var url: String? = null
}
