/*
 * Reads a CreativeExtension element; inheritance = true makes TikXml also map Extension's type and
 * any fields.
 */
package nl.telmelia.vaster.library.model

import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "CreativeExtension", inheritance = true)
class CreativeExtension : Extension()
