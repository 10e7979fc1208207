/*
 * Maps a String to and from an XML element's text for TikXml: reading takes the next text content,
 * and writing wraps the value in an element with the caller-supplied tag.
 */
package nl.telmelia.vaster.library.parser

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.TypeAdapter

class StringTypeAdapter : TypeAdapter<String> {

    override fun fromXml(reader: XmlReader, config: TikXmlConfig): String {
        return reader.nextTextContent()
    }

    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: String, overridingXmlElementTagName: String) {
        writer.beginElement(overridingXmlElementTagName)
        writer.textContent(value)
        writer.endElement()
    }


}
