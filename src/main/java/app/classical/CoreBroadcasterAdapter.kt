/*
 * Maps the one-key object PodcastSubcategory2 to and from JSON. fromJson gathers "name" from an
 * object the reader has already entered, and toJson writes it back as a single pair.
 */
package app.classical

import app.classical.PodcastFields.PodcastSubcategory2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CoreBroadcasterAdapter : Adapter<PodcastSubcategory2> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PodcastSubcategory2 {
        var name: String? = null

        // Only index 0 of RESPONSE_NAMES is handled and any other result ends the loop. A missing
        // key leaves name null, and a repeated key keeps its last value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return PodcastSubcategory2(
            name = name
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PodcastSubcategory2) {
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    private val RESPONSE_NAMES = listOf("name")
}
