/*
 * Reads and writes the body of a classical concert, whose single field, concert, is handled by
 * ConcertFragmentAdapter.
 */
package app.graphql.adapter

import app.graphql.GetClassicalConcertsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ConcertAdapter : Adapter<GetClassicalConcertsQuery.OnClassicalConcertBody> {
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalConcertsQuery.OnClassicalConcertBody {
        var concert: GetClassicalConcertsQuery.ConcertFragment? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) reads the whole concert object into a buffer before
                // ConcertFragmentAdapter sees it, so that adapter can rewind over it; nullable()
                // turns a JSON null into a null concert.
                0 -> concert = ConcertFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetClassicalConcertsQuery.OnClassicalConcertBody(
            concert = concert
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalConcertsQuery.OnClassicalConcertBody) {
        writer.name("concert")
        // The same buffered chain is used on write, so both directions agree.
        ConcertFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.concert)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "concert"
    )
}
