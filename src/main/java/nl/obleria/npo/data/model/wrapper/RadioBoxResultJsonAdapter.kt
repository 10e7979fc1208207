/*
 * Converts RadioBoxResult to and from a JSON object with hyphenated keys, using Moshi adapters
 * fetched once when the adapter is built. fromJson stores each known key in a local variable and
 * skips unknown keys. It then builds the result through a reflective constructor that takes a bit
 * mask marking which optional fields were absent. toJson writes all seven keys in a fixed order.
 * The four integer keys are required and may not be null.
 */
package nl.obleria.npo.data.model.wrapper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import nl.obleria.npo.data.model.radiobox2.Audiofragment
import nl.obleria.npo.data.model.radiobox2.Order

public class RadioBoxResultJsonAdapter(moshi: Moshi) : JsonAdapter<RadioBoxResult>() {
  /**
   * The index of each name here picks the matching branch in fromJson (0 is page-index, 6 is
   * results), so reordering these names would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("page-index", "max-results",
      "total-pages", "total-results", "order", "group-by", "results")

  /**
   * One Int adapter serves all four integer fields, both for reading and for writing.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "pageIndex")

  private val nullableListOfOrderAdapter: JsonAdapter<List<Order>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Order::class.java), emptySet(),
      "order")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "groupBy")

  private val listOfAudiofragmentAdapter: JsonAdapter<List<Audiofragment>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Audiofragment::class.java),
      emptySet(), "results")

  @Volatile
  private var constructorRef: Constructor<RadioBoxResult>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("RadioBoxResult").append(')')
  }

  override fun fromJson(reader: JsonReader): RadioBoxResult {
    // Each local starts as null, so after the loop a null means the key never appeared.
    var pageIndex: Int? = null
    var maxResults: Int? = null
    var totalPages: Int? = null
    var totalResults: Int? = null
    var order: List<Order>? = null
    var groupBy: String? = null
    var results: List<Audiofragment>? = null
    // All bits start set. Reading an optional key clears its bit: 16 for order (parameter 4), 32
    // for group-by (parameter 5) and 64 for results (parameter 6).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for an integer key throws here at once. A key that is absent fails
        // only later, at construction.
        0 -> pageIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageIndex",
            "page-index", reader)
        1 -> maxResults = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxResults",
            "max-results", reader)
        2 -> totalPages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPages",
            "total-pages", reader)
        3 -> totalResults = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalResults",
            "total-results", reader)
        4 -> {
          // An explicit null here still clears the bit, so null is passed to the constructor
          // instead of the declared default.
          order = nullableListOfOrderAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          groupBy = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          // An explicit null is rejected. If the key is absent, bit 64 stays set and the
          // constructor falls back to its default.
          results = listOfAudiofragmentAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("results", "results", reader)
          mask0 = mask0 and 64.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Finds the Kotlin default-argument constructor: the seven properties, then an Int mask, then
    // the marker type.
    val constructor = this.constructorRef ?:
        RadioBoxResult::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        List::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: JSON with only the four integers and "results" gives mask0 = -1 and 64.inv(). The
    // bits for order and groupBy stay set, so those two use their defaults. The trailing null
    // fills the marker slot.
    return constructor.newInstance(
        pageIndex ?: throw Util.missingProperty("pageIndex", "page-index", reader),
        maxResults ?: throw Util.missingProperty("maxResults", "max-results", reader),
        totalPages ?: throw Util.missingProperty("totalPages", "total-pages", reader),
        totalResults ?: throw Util.missingProperty("totalResults", "total-results", reader),
        order,
        groupBy,
        results,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: RadioBoxResult?) {
    // Null input is rejected; callers that need to write null must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("page-index")
    intAdapter.toJson(writer, value.pageIndex)
    writer.name("max-results")
    intAdapter.toJson(writer, value.maxResults)
    writer.name("total-pages")
    intAdapter.toJson(writer, value.totalPages)
    writer.name("total-results")
    intAdapter.toJson(writer, value.totalResults)
    writer.name("order")
    // order and groupBy may be null here; the nullable adapters pass that null on to the writer.
    nullableListOfOrderAdapter.toJson(writer, value.order)
    writer.name("group-by")
    nullableStringAdapter.toJson(writer, value.groupBy)
    writer.name("results")
    listOfAudiofragmentAdapter.toJson(writer, value.results)
    writer.endObject()
  }
}
