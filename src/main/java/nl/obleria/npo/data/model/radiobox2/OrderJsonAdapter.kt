/*
 * Converts Order objects to and from JSON objects with the keys "model", "startdatetime" and
 * "value", passing each value to an adapter obtained from the Moshi instance. Reading collects the
 * values and a bitmask of which keys appeared. It then builds the Order through a reflective
 * constructor, which is looked up once and cached in a volatile field. Writing always emits all
 * three keys in a fixed order.
 */
package nl.obleria.npo.data.model.radiobox2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.threeten.bp.LocalDateTime

class OrderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Order>() {
  /**
   * Option indexes 0, 1 and 2 match the branches in fromJson, so reordering these names would send
   * values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("model", "startdatetime", "value")

  /**
   * Serves both "model" and "value", since both are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "model")

  private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "startdatetime")

  /**
   * Volatile so that a constructor found on one thread is seen by the others; a race only repeats
   * the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Order>? = null

  /**
   * The capacity 27 is exactly the length of "GeneratedJsonAdapter(Order)".
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Order").append(')') }

  override fun fromJson(reader: JsonReader): Order {
    reader.beginObject()
    // Each bit still set marks a parameter that falls back to its default value
    var mask0 = -1
    var model: String? = null
    var startDateTime: LocalDateTime? = null
    var value: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          model = nullableStringAdapter.fromJson(reader)
          // Clearing bit 0 makes model count as supplied even when the JSON value was null. If
          // only "value" arrives, the mask ends as 0xfffffffb, so bits 0 and 1 stay set and model
          // and startDateTime take their defaults.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          startDateTime = nullableLocalDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          value = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // Selects the constructor that takes the three values, an Int mask and a marker, and looks it
    // up only on first use.
    val localConstructor: Constructor<Order> = this.constructorRef
        ?: Order::class.java.getDeclaredConstructor(
          String::class.java,
          LocalDateTime::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          /* DefaultConstructorMarker */ Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

    // Only the marker's parameter type selects this constructor, so passing null for the marker is
    // enough.
    return localConstructor.newInstance(
        model,
        startDateTime,
        value,
        mask0,
        /* DefaultConstructorMarker */ null)
  }

  override fun toJson(writer: JsonWriter, value: Order?) {
    if (value == null) {
      // A null Order cannot be written; wrapping the adapter with nullSafe handles that case.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("model")
    nullableStringAdapter.toJson(writer, value.model)

    writer.name("startdatetime")
    nullableLocalDateTimeAdapter.toJson(writer, value.startdatetime)

    writer.name("value")
    nullableStringAdapter.toJson(writer, value.value)

    writer.endObject()
  }
}
