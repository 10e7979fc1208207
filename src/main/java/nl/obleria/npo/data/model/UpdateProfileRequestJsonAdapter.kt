/*
 * Converts UpdateProfileRequest to and from JSON objects, matching keys by their index in a fixed
 * name table. Reading stores each value in a local and uses a bit mask to note whether device_id
 * was present. It then builds the object through a reflective constructor, cached after the first
 * read, which applies the default for any parameter whose bit is still set. Writing emits the six
 * keys in table order. The three value adapters come from the Moshi instance passed in and are
 * reused on every call.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateProfileRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateProfileRequest>() {
  /**
   * The index in this table is what selectName returns, so the order must match the when branches
   * in fromJson (0 = guid through 5 = allow_publication).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("guid", "device_id", "name",
      "emailaddress", "phonenumber", "allow_publication")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java , emptySet(),
      "guid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java ,
      emptySet(), "deviceId")

  /**
   * Passes any JsonQualifier annotations found on the field of this name, so a qualified Boolean
   * adapter can be picked for allow_publication.
   */
  private val booleanAtBooleanIntAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      Types.getFieldJsonQualifierAnnotations(UpdateProfileRequestJsonAdapter::class.java,
          "booleanAtBooleanIntAdapter"), "allowPublication")

  @Volatile
  private var constructorRef: Constructor<UpdateProfileRequest>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("UpdateProfileRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): UpdateProfileRequest {
    reader.beginObject()
    // With every bit set, every parameter starts as "use default". Clearing bit 1 (0xfffffffd)
    // marks deviceId as supplied: with device_id present the mask becomes -3, so the read value is
    // kept. Without it the mask stays -1 and deviceId gets its default of null.
    var mask = -1
    var guid: String? = null
    var deviceId: String? = null
    var name: String? = null
    var email: String? = null
    var phone: String? = null
    var allowPublication: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required string that is present but null fails here through unexpectedNull, while an
        // absent one is caught later by missingProperty.
        0 -> guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guid", "guid",
            reader)
        1 -> {
          deviceId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        3 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
            "emailaddress", reader)
        4 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone",
            "phonenumber", reader)
        5 -> allowPublication =
            booleanAtBooleanIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowPublication", "allow_publication", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Targets the Kotlin synthetic default-arguments constructor, which takes the six fields, then
    // the Int mask, then the marker parameter.
    val localConstructor: Constructor<UpdateProfileRequest> = this.constructorRef ?:
        UpdateProfileRequest::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Required fields missing from the JSON throw missingProperty here, after endObject, naming
    // both the Kotlin and the JSON name.
    return localConstructor.newInstance(
        guid ?: throw Util.missingProperty("guid", "guid", reader),
        deviceId, 
        name ?: throw Util.missingProperty("name", "name", reader),
        email ?: throw Util.missingProperty("email", "emailaddress", reader),
        phone ?: throw Util.missingProperty("phone", "phonenumber", reader), 
        allowPublication ?: throw Util.missingProperty("allowPublication", "allow_publication",
            reader),
        mask,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateProfileRequest?) {
    // A null value is rejected here; wrapping the adapter with nullSafe() handles null instead.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("guid")
    stringAdapter.toJson(writer, value.guid)
    writer.name("device_id")
    nullableStringAdapter.toJson(writer, value.deviceId)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("emailaddress")
    stringAdapter.toJson(writer, value.email)
    writer.name("phonenumber")
    stringAdapter.toJson(writer, value.phone)
    writer.name("allow_publication")
    booleanAtBooleanIntAdapter.toJson(writer, value.allowPublication)
    writer.endObject()
  }
}
