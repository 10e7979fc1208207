/*
 * Reads and writes LuisterHighlight JSON objects through Moshi, and all six fields are required.
 * Construction looks up one adapter per field type from the Moshi instance. fromJson fills locals
 * key by key and checks for missing keys only after endObject. toJson emits the fields in the same
 * order and maps imageUrl and thumbUrl back to image_url and thumb_url.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LuisterHighlightJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LuisterHighlight>() {
  /**
   * selectName returns a position in this list, and the when cases in fromJson depend on that
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "image_url",
      "thumb_url", "item", "channel")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * The item value is decoded by whatever adapter the Moshi instance provides for
   * SealedParcelable, so its JSON shape is decided there and not here.
   */
  private val luisterHighlightItemAdapter: JsonAdapter<SealedParcelable> =
      moshi.adapter(SealedParcelable::class.java, emptySet(), "item")

  private val podcastChannelAdapter: JsonAdapter<PodcastChannel> =
      moshi.adapter(PodcastChannel::class.java, emptySet(), "channel")

  override fun fromJson(reader: JsonReader): LuisterHighlight {
    var id: Int? = null
    var title: String? = null
    var imageUrl: String? = null
    var thumbUrl: String? = null
    var item: SealedParcelable? = null
    var channel: PodcastChannel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        // unexpectedNull and missingProperty receive the Kotlin name first and the JSON key
        // second, so a null image_url is reported as imageUrl along with its JSON name.
        2 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
            "image_url", reader)
        3 -> thumbUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbUrl",
            "thumb_url", reader)
        4 -> item = luisterHighlightItemAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("item", "item", reader)
        5 -> channel = podcastChannelAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("channel", "channel", reader)
        -1 -> {
          // Skipping both the name and the value leaves the reader at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required key absent from the input throws missingProperty here, because no field has a
    // default.
    return LuisterHighlight(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
        thumbUrl = thumbUrl ?: throw Util.missingProperty("thumbUrl", "thumb_url", reader),
        item = item ?: throw Util.missingProperty("item", "item", reader),
        channel = channel ?: throw Util.missingProperty("channel", "channel", reader)
    )
  }

  override fun toJson(writer: JsonWriter, highlight: LuisterHighlight?) {
    // Null input is rejected rather than written as JSON null. Wrap the adapter with nullSafe()
    // for nullable use.
    if (highlight == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, highlight.id)
    writer.name("title")
    stringAdapter.toJson(writer, highlight.title)
    writer.name("image_url")
    stringAdapter.toJson(writer, highlight.imageUrl)
    writer.name("thumb_url")
    stringAdapter.toJson(writer, highlight.thumbUrl)
    writer.name("item")
    luisterHighlightItemAdapter.toJson(writer, highlight.item)
    writer.name("channel")
    podcastChannelAdapter.toJson(writer, highlight.channel)
    writer.endObject()
  }

  /**
   * 38 is the exact length of the result: 21 for the prefix, 16 for LuisterHighlight and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("LuisterHighlight").append(')')
  }
}
