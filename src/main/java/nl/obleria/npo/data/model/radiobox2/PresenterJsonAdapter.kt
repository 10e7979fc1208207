/*
 * Converts Presenter objects to and from JSON objects with the keys "id" and "full_name". Reading
 * records which keys appeared in a bitmask, so that absent keys fall back to the constructor's
 * defaults. It then builds the object with a reflective constructor that is looked up once and
 * cached. Writing emits both keys every time.
 */
package nl.obleria.npo.data.model.radiobox2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PresenterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Presenter>() {
  /**
   * Index 0 is "id" and index 1 is "full_name", matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "full_name")

  /**
   * Requesting the boxed Long lets a JSON null come back as null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<Presenter>? = null

  /**
   * The capacity 31 is exactly the length of "GeneratedJsonAdapter(Presenter)".
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Presenter").append(')') }

  override fun fromJson(reader: JsonReader): Presenter {
    reader.beginObject()
    // Each bit still set marks a parameter that falls back to its default value
    var mask0 = -1
    var id: Long? = null
    var name: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          // For the JSON {"full_name":"x"}, the mask ends as 0xfffffffd, so bit 0 stays set and id
          // keeps its default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // The constructor that takes both values, an Int mask and a marker is found on first use and
    // reused afterwards.
    val localConstructor: Constructor<Presenter> = this.constructorRef
        ?: Presenter::class.java.getDeclaredConstructor(
          Long::class.javaObjectType,
          String::class.java,
          Int::class.javaPrimitiveType,
          /* DefaultConstructorMarker */ Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

    return localConstructor.newInstance(
        id,
        name,
        mask0,
        /* DefaultConstructorMarker */ null)
  }

  override fun toJson(writer: JsonWriter, value: Presenter?) {
    if (value == null) {
      // A null Presenter cannot be written unless the adapter is wrapped with nullSafe.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableLongAdapter.toJson(writer, value.id)

    writer.name("full_name")
    nullableStringAdapter.toJson(writer, value.name)

    writer.endObject()
  }
}
