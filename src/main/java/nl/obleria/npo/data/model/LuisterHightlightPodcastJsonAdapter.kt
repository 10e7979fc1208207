/*
 * Converts LuisterHightlightPodcast to and from JSON with Moshi, mapping snake_case keys such as
 * image_url onto the model's properties. fromJson gathers each field into a nullable local while
 * walking the object, then builds the model only after the object ends, so a JSON null and a
 * missing key are caught at different points. toJson writes every property under its JSON key in a
 * fixed order. The per-type adapters are looked up from the Moshi instance once, when this adapter
 * is built, and are reused on every call.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import org.threeten.bp.LocalDateTime

class LuisterHightlightPodcastJsonAdapter(
	moshi: Moshi
) : JsonAdapter<LuisterHightlightPodcast>() {

	/**
	 * The position of each name here is the index selectName returns, so the when branches in
	 * fromJson depend on this order; for example, image_url is index 7 and sets imageUrl.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("id", "mid", "name",
			"description", "author", "url", "broadcasters", "image_url", "thumb_url",
			"last_episode", "popularity_rank")

	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
			emptySet(), "id")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
			emptySet(), "mid")

	/**
	 * This adapter is shared by every required string field, and mid is the only string read
	 * through the nullable adapter.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
			emptySet(), "name")

	private val setOfStringAdapter: JsonAdapter<Set<String>> = moshi.adapter(Types.newParameterizedType(
			Set::class.java, String::class.java), emptySet(), "broadcasters")

	private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
			moshi.adapter(LocalDateTime::class.java, emptySet(), "lastEpisode")

	/**
	 * This uses the boxed Integer type, unlike intAdapter's primitive, so that a JSON null for
	 * popularity_rank decodes to null instead of failing.
	 */
	private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
			emptySet(), "popularityRank")

	override fun toString(): String = "GeneratedJsonAdapter(LuisterHightlightPodcast)"

	override fun fromJson(reader: JsonReader): LuisterHightlightPodcast {
		// Every local starts as null, so after the loop null means the key never appeared. If a
		// key occurs twice, the later value overwrites the earlier one.
		var id: Int? = null
		var mid: String? = null
		var name: String? = null
		var description: String? = null
		var author: String? = null
		var url: String? = null
		var broadcasters: Set<String>? = null
		var imageUrl: String? = null
		var thumbUrl: String? = null
		var lastEpisode: LocalDateTime? = null
		var popularityRank: Int? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A required field given an explicit JSON null fails here at once with
				// unexpectedNull, which names both the property and the JSON key.
				0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
				1 -> mid = nullableStringAdapter.fromJson(reader)
				2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
				3 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
				4 -> author = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author", "author", reader)
				5 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
				6 -> broadcasters = setOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("broadcasters", "broadcasters", reader)
				7 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "image_url", reader)
				8 -> thumbUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbUrl", "thumb_url", reader)
				9 -> lastEpisode = nullableLocalDateTimeAdapter.fromJson(reader)
				10 -> popularityRank = nullableIntAdapter.fromJson(reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Any required property still null at this point was absent from the object and raises
		// missingProperty, while mid, lastEpisode and popularityRank simply stay null when absent.
		return LuisterHightlightPodcast(
				id = id ?: throw Util.missingProperty("id", "id", reader),
				mid = mid,
				name = name ?: throw Util.missingProperty("name", "name", reader),
				description = description ?: throw Util.missingProperty("description", "description", reader),
				author = author ?: throw Util.missingProperty("author", "author", reader),
				url = url ?: throw Util.missingProperty("url", "url", reader),
				broadcasters = broadcasters ?: throw Util.missingProperty("broadcasters",
						"broadcasters", reader),
				imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
				thumbUrl = thumbUrl ?: throw Util.missingProperty("thumbUrl", "thumb_url", reader),
				lastEpisode = lastEpisode,
				popularityRank = popularityRank,
				)
	}

	/**
	 * Writing a null podcast is refused, so callers that want null output must wrap the adapter
	 * with nullSafe().
	 */
	override fun toJson(writer: JsonWriter, value: LuisterHightlightPodcast?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("id")
		intAdapter.toJson(writer, value.id)
		writer.name("mid")
		nullableStringAdapter.toJson(writer, value.mid)
		writer.name("name")
		stringAdapter.toJson(writer, value.name)
		writer.name("description")
		stringAdapter.toJson(writer, value.description)
		writer.name("author")
		stringAdapter.toJson(writer, value.author)
		writer.name("url")
		stringAdapter.toJson(writer, value.url)
		writer.name("broadcasters")
		setOfStringAdapter.toJson(writer, value.broadcasters)
		writer.name("image_url")
		stringAdapter.toJson(writer, value.imageUrl)
		writer.name("thumb_url")
		stringAdapter.toJson(writer, value.thumbUrl)
		writer.name("last_episode")
		nullableLocalDateTimeAdapter.toJson(writer, value.lastEpisode)
		writer.name("popularity_rank")
		nullableIntAdapter.toJson(writer, value.popularityRank)
		writer.endObject()
	}
}
