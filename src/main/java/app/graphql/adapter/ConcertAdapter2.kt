/*
 * Reads and writes ClassicalConcertResponse.ConcertData, whose only field, concert, is a nullable
 * object delegated to TypenameWrapperAdapter. The loop picks up concert whenever it appears and
 * leaves it null otherwise.
 */
package app.graphql.adapter

import app.graphql.ClassicalConcertResponse
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ConcertAdapter2 : Adapter<ClassicalConcertResponse.ConcertData> {
  private val RESPONSE_NAMES = listOf("concert")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalConcertResponse.ConcertData {
    var _concert: ClassicalConcertResponse.Concert? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The true argument selects the buffered object wrapper, and toJson passes the same flag
        // so both directions wrap the inner adapter alike.
        0 -> _concert = TypenameWrapperAdapter.obj(true).nullable()
            .fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return ClassicalConcertResponse.ConcertData(
      concert = _concert
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalConcertResponse.ConcertData) {
    writer.name("concert")
    TypenameWrapperAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.concert)
  }
}
