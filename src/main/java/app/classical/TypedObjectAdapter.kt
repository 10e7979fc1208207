/*
 * Converts ClassicalConcert2.CoreBroadcaster to and from JSON. __typename is read first, then the
 * object is rewound and parsed in full by CoreBroadcastersFieldsAdapter; on output both write into
 * one object.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedObjectAdapter : Adapter<ClassicalConcert2.CoreBroadcaster> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalConcert2.CoreBroadcaster {
    var typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Returns to the start of the object so CoreBroadcastersFieldsAdapter reads every field,
    // including any that the scan passed over.
    reader.rewind()
    val broadcasterFields = CoreBroadcastersFieldsAdapter.fromJson(reader, customScalarAdapters)
    // typename!! throws if the object had no __typename.
    return ClassicalConcert2.CoreBroadcaster(
      typename = typename!!,
      broadcasterFields = broadcasterFields
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalConcert2.CoreBroadcaster) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // No key wraps the broadcaster fields; they follow __typename directly in the same object.
    CoreBroadcastersFieldsAdapter.toJson(writer, customScalarAdapters, value.broadcasterFields)
  }
}
