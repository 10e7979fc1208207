/*
 * Reads and writes a GetClassicalConcertsQuery fragment holder made of __typename plus the
 * overview fields from PlaylistsOverviewFieldsAdapter. fromJson scans for __typename, rewinds to
 * the object's start, and lets PlaylistsOverviewFieldsAdapter read the same object. toJson writes
 * __typename followed by the fragment's fields into one object.
 */
package app.graphql.adapter

import app.classical.PlaylistsOverviewFieldsAdapter
import app.graphql.GetClassicalConcertsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ConcertFragmentAdapter : Adapter<GetClassicalConcertsQuery.ConcertFragment> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalConcertsQuery.ConcertFragment {
        var typename: String? = null
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // This requires a reader that can rewind, such as the buffered one that obj(true)
        // supplies.
        reader.rewind()
        val classicalConcertsOverviewFields = PlaylistsOverviewFieldsAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename throws NullPointerException here.
        return GetClassicalConcertsQuery.ConcertFragment(typename!!, classicalConcertsOverviewFields)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalConcertsQuery.ConcertFragment) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        PlaylistsOverviewFieldsAdapter.toJson(writer, customScalarAdapters, value.classicalConcertsOverviewFields)
    }
}
