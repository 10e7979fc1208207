package nl.obleria.npo.data.util.rss

import javax.xml.parsers.SAXParserFactory
import retrofit2.Converter
import okhttp3.ResponseBody
import org.xml.sax.InputSource
import org.xml.sax.SAXException
import org.xml.sax.XMLReader

class RssFeedConverter : Converter<ResponseBody, RssFeed> {
	/**
	 * One reader is shared across calls, and each convert swaps its contentHandler. Conversions on
	 * one instance are serialized on the reader.
	 */
	private val xmlReader: XMLReader

	init {
		xmlReader = SAXParserFactory.newInstance().newSAXParser().xmlReader
		try {
			// Stops the document from making the parser load external files or URLs.
			xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false)
			xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
		} catch (e: SAXException) {
			// Not every parser supports these features
		}
	}

	/**
	 * Any exception, such as malformed XML, yields null.
	 */
	override fun convert(value: ResponseBody): RssFeed? = try {
		val source = InputSource(value.charStream())
		val handler = RssFeedParser()
		synchronized(xmlReader) {
			xmlReader.contentHandler = handler
			xmlReader.parse(source)
		}
		handler.currentFeed
	} catch (e: Exception) {
		null
	} finally {
		value.close()
	}
}
