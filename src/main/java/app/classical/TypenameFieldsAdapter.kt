/*
 * Converts ClassicalConcert2.ClassicalVenue2 to and from JSON. fromJson takes __typename in a
 * first pass, rewinds, and lets ClassicalVenuesFieldsAdapter parse the whole object; toJson writes
 * both parts into one object.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameFieldsAdapter : Adapter<ClassicalConcert2.ClassicalVenue2> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalConcert2.ClassicalVenue2 {
    var typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Without this rewind, ClassicalVenuesFieldsAdapter would start wherever the __typename scan
    // stopped and could miss fields.
    reader.rewind()
    val venueFields = ClassicalVenuesFieldsAdapter.fromJson(reader, customScalarAdapters)
    // The object must include __typename, otherwise the !! throws.
    return ClassicalConcert2.ClassicalVenue2(
      typename = typename!!,
      venueFields = venueFields
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalConcert2.ClassicalVenue2) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // The venue fields are written flat after __typename, not under a key of their own.
    ClassicalVenuesFieldsAdapter.toJson(writer, customScalarAdapters, value.venueFields)
  }
}
