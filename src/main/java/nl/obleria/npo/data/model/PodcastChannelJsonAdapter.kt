/*
 * Converts PodcastChannel to and from JSON with Moshi, matching the keys id, name and slug by
 * their index in options. fromJson fills local nullables as keys appear, in any order, and builds
 * the channel only when all three keys are present. toJson writes the three keys in a fixed order.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PodcastChannelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PodcastChannel>() {

	private val options: JsonReader.Options = JsonReader.Options
			.of("id", "name", "slug")

	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
			emptySet(), "id")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
			emptySet(), "name")

	override fun fromJson(reader: JsonReader): PodcastChannel {
		var id: Int? = null
		var name: String? = null
		var slug: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// selectName returns the index into options (0 for id, 1 for name, 2 for slug) or -1
			// for any other key.
			when (reader.selectName(options)) {
				// An explicit JSON null for a known key throws right away, while an absent key
				// throws missingProperty only after the object ends; if a key repeats, its last
				// value wins.
				0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
				1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
				2 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return PodcastChannel(
				id ?: throw Util.missingProperty("id", "id", reader),
				name ?: throw Util.missingProperty("name", "name", reader),
				slug ?: throw Util.missingProperty("slug", "slug", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value: PodcastChannel?) {
		// A null channel is rejected, so writing nullable values needs the adapter wrapped with
		// nullSafe().
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("id")
		intAdapter.toJson(writer, value.id)
		writer.name("name")
		stringAdapter.toJson(writer, value.name)
		writer.name("slug")
		stringAdapter.toJson(writer, value.slug)
		writer.endObject()
	}

	override fun toString(): String {
		// Produces the fixed label GeneratedJsonAdapter(PodcastChannel) for debugging output.
		return StringBuilder(36).apply {
            append("GeneratedJsonAdapter(").append("PodcastChannel").append(')')
        }.toString()

	}
}
