/*
 * A SAX handler that builds an RssFeed from RSS XML. It keeps a dotted path of the open elements
 * and uses it to pick a text handler. Character data is buffered only while a handler is set, and
 * it is handed over when the element ends. The handlers fill channelAttributes or itemAttributes.
 * Each closing item turns itemAttributes into an RssItem, and endDocument turns channelAttributes
 * into the feed. State is never reset between documents, so one instance is meant for a single
 * parse, after which currentFeed is read.
 */
package nl.obleria.npo.data.util.rss

import androidx.collection.ArrayMap
import org.threeten.bp.Duration
import org.threeten.bp.LocalTime
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeParseException
import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler

class RssFeedParser : DefaultHandler() {
	// Handlers keyed by the dotted element path, e.g. ".rss.channel.title"
	private val elementHandlers = ArrayMap<String, (String) -> Unit>()
	/**
	 * startElement appends "." plus qName, and endElement removes the same, so this always names
	 * the innermost open element.
	 */
	private val path = StringBuilder()

	private var contentBuilder = StringBuilder()
	/**
	 * This is null for elements without a handler, and characters ignores text while it is null.
	 */
	private var currentHandler: ((String) -> Unit)? = null

	private val channelAttributes = ArrayMap<String, String>()
	private val items = mutableListOf<RssItem>()
	private val itemAttributes = ArrayMap<String, String>()

	var currentFeed: RssFeed? = null
		private set

	override fun endDocument() {
		val atomLink = channelAttributes["href"]

		// The feed is only built when startElement saw an href on atom:link. Otherwise currentFeed
		// is null and the collected items are dropped.
		currentFeed = if (atomLink != null) {
			RssFeed(
					atomLink, channelAttributes["title"], channelAttributes["link"],
					channelAttributes["desc"], channelAttributes["name"], channelAttributes["mid"],
					channelAttributes["image"]
			)
		} else {
			null
		}.also {
			channelAttributes.clear()
		}

		(currentFeed?.items as? MutableList<RssItem>)?.addAll(items)
	}

	override fun endElement(uri: String, localName: String, qName: String) {
		currentHandler?.let {
			// The handler gets all text gathered since the last flush, and a fresh buffer starts
			// after it.
			it(contentBuilder.toString())
			contentBuilder = StringBuilder()
		}

		// With path ".rss.channel.item.title" and qName "title", this deletes the last 6
		// characters, leaving ".rss.channel.item".
		path.delete(path.length - qName.length - 1, path.length)

		// This restores the enclosing element's handler, so text after this child is still
		// gathered for the parent.
		currentHandler = elementHandlers[path.toString()]

		if (qName == "item") {
			val title = itemAttributes["title"]
			val link = itemAttributes["link"]
			val desc = itemAttributes["desc"]
			val date = itemAttributes["date"]?.let(this::parseDate)
			val duration = itemAttributes["duration"]?.let(this::parseDuration)
			// Non-numeric text becomes null and the item is kept.
			val episodeNumber = itemAttributes["episode_number"]?.trim()?.toIntOrNull()
			val cleanTitle = itemAttributes["clean_title"]
			val mid = itemAttributes["mid"]
			val analyticsTheme1 = itemAttributes["at_theme1"]
			val analyticsTheme2 = itemAttributes["at_theme2"]
			val analyticsContent = itemAttributes["at_content"]

			items.add(RssItem(
					title, link, desc, date, duration, episodeNumber, cleanTitle, mid,
					analyticsTheme1, analyticsTheme2, analyticsContent
			))
			// Clearing here stops the next item from inheriting fields its XML lacks.
			itemAttributes.clear()
		}
	}

	override fun startElement(uri: String, localName: String,
							  qName: String, attributes: Attributes) {
		path.append(".").append(qName)
		currentHandler = elementHandlers[path.toString()]

		// These values land in itemAttributes and are read when the enclosing item closes.
		if (qName == "npo:analytics") {
			for (i in 0 until attributes.length) {
				when (attributes.getQName(i) ?: continue) {
					"at_theme1" -> itemAttributes["at_theme1"] = attributes.getValue(i)
					"at_theme2" -> itemAttributes["at_theme2"] = attributes.getValue(i)
					"at_content" -> itemAttributes["at_content"] = attributes.getValue(i)
				}
			}
		}

		if (qName == "atom:link") {
			for (i in 0 until attributes.length) {
				when (attributes.getQName(i) ?: continue) {
					"type" -> channelAttributes["type"] = attributes.getValue(i)
					"href" -> channelAttributes["href"] = attributes.getValue(i)
					"rel" -> channelAttributes["rel"] = attributes.getValue(i)
				}
			}
		}
	}

	override fun characters(ch: CharArray, start: Int, length: Int) {
		if (currentHandler != null) {
			// SAX may split one text node across several calls, so chunks are appended.
			contentBuilder.append(String(ch, start, length))
		}
	}

	/**
	 * Only DateTimeParseException is caught. Then the date becomes null and the item is kept.
	 */
	private fun parseDate(date: String): ZonedDateTime? {
		return try {
			ZonedDateTime.from(org.threeten.bp.format.DateTimeFormatter.RFC_1123_DATE_TIME.parse(date))
		} catch (e: DateTimeParseException) {
			null
		}
	}

	private fun parseDuration(duration: String): Duration? {
		return try {
			// LocalTime.parse needs HH:mm or HH:mm:ss. For example, "01:02:03" gives 3723 seconds,
			// while "75:00" throws and becomes null.
			Duration.between(LocalTime.MIDNIGHT, LocalTime.parse(duration))
		} catch (e: DateTimeParseException) {
			null
		}
	}

	/**
	 * Keys must equal the path built in startElement, prefixed qNames included, such as
	 * "itunes:duration".
	 */
	init {
		with(elementHandlers) {
			put(".rss.channel.title") { channelAttributes["title"] = it }
			put(".rss.channel.name") { channelAttributes["name"] = it }
			put(".rss.channel.link") { channelAttributes["link"] = it }
			put(".rss.channel.atom:link") { channelAttributes["atom:link"] = it }
			put(".rss.channel.description") { channelAttributes["desc"] = it }
			put(".rss.channel.image.url") { channelAttributes["image"] = it }
			put(".rss.channel.npo:mid") { channelAttributes["mid"] = it }
			put(".rss.channel.item.title") { itemAttributes["title"] = it }
			put(".rss.channel.item.link") { itemAttributes["link"] = it }
			put(".rss.channel.item.description") { itemAttributes["desc"] = it }
			put(".rss.channel.item.pubDate") { itemAttributes["date"] = it }
			put(".rss.channel.item.itunes:duration") { itemAttributes["duration"] = it }
			put(".rss.channel.item.itunes:title") { itemAttributes["clean_title"] = it }
			put(".rss.channel.item.itunes:episode") { itemAttributes["episode_number"] = it }
			put(".rss.channel.item.npo:mid") { itemAttributes["mid"] = it }
		}
	}

	companion object
}
