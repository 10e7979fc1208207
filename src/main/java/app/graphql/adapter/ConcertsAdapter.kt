/*
 * Converts the ClassicalConcertResponse Data root, holding cms_concerts as an optional object
 * parsed by DataListAdapter, to and from JSON.
 */
package app.graphql.adapter

import app.graphql.ClassicalConcertResponse
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ConcertsAdapter : Adapter<ClassicalConcertResponse.Data> {
  private val RESPONSE_NAMES = listOf("cms_concerts")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalConcertResponse.Data {
    var _cmsConcerts: ClassicalConcertResponse.CmsConcerts? = null
    // Only cms_concerts is recognised; any other selectName result stops reading, and if the field
    // never came, cmsConcerts is built as null.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _cmsConcerts = DataListAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break@loop
      }
    }

    return ClassicalConcertResponse.Data(
      cmsConcerts = _cmsConcerts
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalConcertResponse.Data) {
    // Writes the name before the value and no object braces, so the caller must already have
    // opened an object.
    writer.name("cms_concerts")
    DataListAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.cmsConcerts)
  }
}
