/*
 * Reads and writes RegistrationRequest as a JSON object whose keys, such as "emailaddress" and
 * "agree_tos", differ from the property names. fromJson walks the object once, storing each known
 * key in a local, then builds the instance through a constructor that takes a default bitmask,
 * looked up by reflection and cached. toJson writes all seven keys in a fixed order. The options
 * table, the when branches and the constructor's parameter order must stay aligned.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegistrationRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegistrationRequest>() {
  /**
   * selectName returns this list's index of the matching key, 0 through 6, or -1 for any other
   * key, so reordering the list changes which branch handles each key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "emailaddress", "phonenumber", "allow_publication", "agree_tos", "device_id", "environment")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "allowPublication")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "deviceId")

  @Volatile
  private var constructorRef: Constructor<RegistrationRequest>? = null

  @ExperimentalStdlibApi
  override fun fromJson(reader: JsonReader): RegistrationRequest {
    // Each set bit asks the constructor to use that parameter's default where one is declared; -1
    // sets all 32 bits, and only the deviceId branch clears one.
    var mask0 = -1
    var name: String? = null
    var email: String? = null
    var phone: String? = null
    var allowPublication: Boolean? = null
    var agreeTos: Boolean? = null
    var deviceId: String? = null
    var environment: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key fails at once, while an absent key only fails
        // after the whole object is read.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)

        1 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
            "emailaddress", reader)

        2 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone",
            "phonenumber", reader)

        3 -> allowPublication = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("allowPublication", "allow_publication", reader)

        4 -> agreeTos = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agreeTos",
            "agree_tos", reader)

        5 -> {
          // Clearing bit 5 (0x20) turns the mask from -1 into -33; a JSON null here is kept as
          // null.
          deviceId = nullableStringAdapter.fromJson(reader)
          // Mark deviceId as present so the constructor default is not used.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> environment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("environment",
            "environment", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The lookup asks for the seven property types plus an Int mask and a marker parameter; two
    // threads may both look it up before the cache is set, which only repeats the work.
    val localConstructor: Constructor<RegistrationRequest> = this.constructorRef
        ?: RegistrationRequest::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
    // If deviceId never appeared, the mask stays -1, so a deviceId default declared on the
    // constructor replaces the null passed here.
    return localConstructor.newInstance(
        name ?: throw Util.missingProperty("name", "name", reader),
        email ?: throw Util.missingProperty("email", "emailaddress", reader),
        phone ?: throw Util.missingProperty("phone", "phonenumber", reader),
        allowPublication ?: throw Util.missingProperty("allowPublication",
            "allow_publication", reader),
        agreeTos ?: throw Util.missingProperty("agreeTos", "agree_tos", reader),
        deviceId,
        environment ?: throw Util.missingProperty("environment", "environment",
            reader),
        mask0,
        null
    )
  }

  @ExperimentalStdlibApi
  override fun toJson(writer: JsonWriter, value: RegistrationRequest?) {
    // A null input throws rather than producing JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("emailaddress")
    stringAdapter.toJson(writer, value.email)
    writer.name("phonenumber")
    stringAdapter.toJson(writer, value.phone)
    writer.name("allow_publication")
    booleanAdapter.toJson(writer, value.allowPublication)
    writer.name("agree_tos")
    booleanAdapter.toJson(writer, value.agreeTos)
    writer.name("device_id")
    nullableStringAdapter.toJson(writer, value.deviceId)
    writer.name("environment")
    stringAdapter.toJson(writer, value.environment)
    writer.endObject()
  }

  /**
   * The capacity of 41 matches the result: 21 characters of prefix, 19 of class name and 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("RegistrationRequest").append(')') }
}
