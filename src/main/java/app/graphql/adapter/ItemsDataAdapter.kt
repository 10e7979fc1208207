/*
 * Reads and writes the wrapper object around the classical concerts list, passing each element to
 * ConcertDataAdapter.
 */
package app.graphql.adapter

import app.graphql.GetClassicalConcertsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the concerts list of GetClassicalConcertsQuery.
 */
internal object ItemsDataAdapter : Adapter<GetClassicalConcertsQuery.CmsConcerts> {
    private val RESPONSE_NAMES = listOf("data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalConcertsQuery.CmsConcerts {
        var data: List<GetClassicalConcertsQuery.ConcertItem>? = null
        // Each data entry replaces the previous one. A missing data field leaves data null.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            // The chain reads from the inside out. Each element must be a JSON object, because the
            // element adapter is not nullable, while the array itself may be null.
            data = ConcertDataAdapter.obj().list().nullable()
                .fromJson(reader, customScalarAdapters)
        }
        return GetClassicalConcertsQuery.CmsConcerts(data = data)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetClassicalConcertsQuery.CmsConcerts,
    ) {
        writer.name(RESPONSE_NAMES[0])
        // Writing uses the same chain, so a null list becomes "data": null and an empty list
        // becomes [].
        ConcertDataAdapter.obj().list().nullable()
            .toJson(writer, customScalarAdapters, value.data)
    }
}
