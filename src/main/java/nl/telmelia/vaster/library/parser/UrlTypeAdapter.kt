/*
 * Maps a java.net.URL to and from an element's text content for TikXml; text the URL constructor
 * rejects throws MalformedURLException and fails the whole document read.
 */
package nl.telmelia.vaster.library.parser

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.net.URL

class UrlTypeAdapter : TypeAdapter<URL> {

    override fun fromXml(reader: XmlReader?, config: TikXmlConfig?): URL {
        return URL(reader?.nextTextContent())
    }

    override fun toXml(writer: XmlWriter, config: TikXmlConfig?, value: URL?, overridingXmlElementTagName: String?) {
        writer.beginElement(overridingXmlElementTagName)
        writer.textContent(value.toString())
        writer.endElement()
    }

}
