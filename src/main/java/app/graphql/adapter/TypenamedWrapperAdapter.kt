package app.graphql.adapter

import app.classical.EpisodeFieldsAdapter
import app.graphql.EpisodeByIdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes an episode category: its __typename followed by the episode fragment.
 */
internal object TypenamedWrapperAdapter : Adapter<EpisodeByIdQuery.Episode2> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EpisodeByIdQuery.Episode2 {
        var typename: String? = null
        // Runs while selectName returns 0, the index of __typename; a repeated key overwrites the
        // earlier value.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // EpisodeFieldsAdapter also reads __typename as part of its field set,
        // so the reader is rewound to the start of the object first.
        reader.rewind()
        val episodeFields = EpisodeFieldsAdapter.fromJson(reader, customScalarAdapters)
        // The !! throws NullPointerException when the object has no __typename.
        return EpisodeByIdQuery.Episode2(
            __typename = typename!!,
            episodeFields = episodeFields,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EpisodeByIdQuery.Episode2,
    ) {
        writer.name(RESPONSE_NAMES[0])
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The episode fragment fields are written into the same object right after __typename, not
        // under a nested key.
        EpisodeFieldsAdapter.toJson(writer, customScalarAdapters, value.episodeFields)
    }
}
