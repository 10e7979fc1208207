/*
 * Converts Show objects to and from JSON objects using Moshi, with one delegate adapter per
 * property type. fromJson reads each known key into a local variable and clears that key's bit in
 * a mask. It then calls Show's Kotlin default-arguments constructor through reflection, passing
 * the eight values, the mask and a marker slot, so every key missing from the JSON takes the
 * parameter's default. toJson writes all eight keys in a fixed order. The reflective constructor
 * is looked up once and cached in a volatile field shared by all calls.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** Generated JsonAdapter for Show. */
class ShowJsonAdapter(moshi: Moshi) : JsonAdapter<Show>() {
  /**
   * The index of each name here is the branch number in fromJson, from 0 for id to 7 for
   * broadcasters, so reordering this list breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "favoriteId", "name",
      "description", "presentedBy", "infoScreen", "shareUrl", "broadcasters")
  /**
   * One nullable-string adapter is shared by id, favoriteId, name, description and shareUrl.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      setOf(), "id")
  /**
   * Non-nullable list adapter, so a JSON null for presentedBy is rejected in fromJson.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(),
      "presentedBy")
  private val listOfInfoScreenAdapter: JsonAdapter<List<ParcelableModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ParcelableModel::class.java),
      setOf(), "infoScreen")
  /**
   * Nullable list adapter, so an explicit JSON null for broadcasters is kept as null rather than
   * rejected.
   */
  private val nullableListOfBroadcasterAdapter: JsonAdapter<List<Broadcaster>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Broadcaster::class.java),
      setOf(), "broadcasters")

  /**
   * Caches the constructor lookup; being volatile, a constructor stored by one thread is seen by
   * others, and threads racing on the first call may each look it up and store it.
   */
  @Volatile
  private var constructorRef: Constructor<Show>? = null

  override fun fromJson(reader: JsonReader): Show {
    var id: String? = null
    var favoriteId: String? = null
    var name: String? = null
    var description: String? = null
    var presentedBy: List<String>? = null
    var infoScreen: List<ParcelableModel>? = null
    var shareUrl: String? = null
    var broadcasters: List<Broadcaster>? = null
    // Each bit cleared marks a property that was read; the others take their defaults.
    var mask0 = -1
    // Worked example: if the object holds only id and name, bits 0 and 2 are cleared and mask0
    // ends as 0xfffffffa, so the other six parameters use their defaults.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of a matching name in options, or -1 for any other name; if a
      // key appears twice, the later value replaces the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          favoriteId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // An absent presentedBy key leaves its bit set so the default applies, but an explicit
          // JSON null throws here.
          presentedBy = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "presentedBy", "presentedBy", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          infoScreen = listOfInfoScreenAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "infoScreen", "infoScreen", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          shareUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // An explicit null clears the bit too, so null is passed instead of the default.
          broadcasters = nullableListOfBroadcasterAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested arrays or objects, so parsing
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Parameter types must match the constructor exactly: the eight properties in declaration
    // order, then the Int mask, then the marker type.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<Show> = this.constructorRef
        ?: Show::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            List::class.java,
            List::class.java,
            String::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Build the arguments.
    val complexArray = arrayOfNulls<Any?>(10)
    complexArray[0] = id
    complexArray[1] = favoriteId
    complexArray[2] = name
    complexArray[3] = description
    complexArray[4] = presentedBy
    complexArray[5] = infoScreen
    complexArray[6] = shareUrl
    complexArray[7] = broadcasters
    // Slot 8 carries the mask of properties that were read; slot 9, the marker argument, is always
    // passed as null.
    complexArray[8] = mask0
    complexArray[9] = null
    // Call the constructor.
    return localConstructor.newInstance(*complexArray)
  }

  override fun toJson(writer: JsonWriter, value: Show?) {
    if (value == null) {
      // Null values are refused here; callers that need nulls must wrap the adapter with
      // nullSafe().
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Nullable properties are still handed to their adapters, and the writer's own null setting
    // decides whether a null name and value appear in the output.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("favoriteId")
    nullableStringAdapter.toJson(writer, value.favoriteId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("presentedBy")
    listOfStringAdapter.toJson(writer, value.presentedBy)
    writer.name("infoScreen")
    listOfInfoScreenAdapter.toJson(writer, value.infoScreen)
    writer.name("shareUrl")
    nullableStringAdapter.toJson(writer, value.shareUrl)
    writer.name("broadcasters")
    nullableListOfBroadcasterAdapter.toJson(writer, value.broadcasters)
    writer.endObject()
  }

  /**
   * The capacity 26 is the exact length of "GeneratedJsonAdapter(Show)": 21 characters of prefix,
   * 4 for the name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Show").append(')') }
}
