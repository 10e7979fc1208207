package app.graphql.adapter

import app.classical.RadioShowAdapter
import app.graphql.GetProgramsByIdsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes a program item: its __typename followed by the radio show fragment.
 */
internal object TypenamedLinkAdapter : Adapter<GetProgramsByIdsQuery.ProgramItem> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProgramsByIdsQuery.ProgramItem {
        var typename: String? = null
        // Runs while selectName returns 0, the index of __typename; a repeated key overwrites the
        // earlier value.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // RadioShowAdapter reads __typename as part of its field set,
        // so the reader is rewound to the start of the object first.
        reader.rewind()
        val programFields = RadioShowAdapter.fromJson(reader, customScalarAdapters)
        // The !! throws NullPointerException when the item has no __typename.
        return GetProgramsByIdsQuery.ProgramItem(
            typename = typename!!,
            programFields = programFields,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetProgramsByIdsQuery.ProgramItem,
    ) {
        writer.name(RESPONSE_NAMES[0])
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // The radio show fields are written into the same object right after __typename, not under
        // a nested key.
        RadioShowAdapter.toJson(writer, customScalarAdapters, value.programFields)
    }
}
