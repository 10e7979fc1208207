/*
 * Converts the credits object of the recording credits query between JSON and its model, which
 * holds seven independent nullable strings. Reading loops over the object's keys in whatever order
 * they arrive and assigns each to its own local variable. It builds Credits once the loop ends, so
 * absent keys stay null. Writing emits all seven keys in the same order as RESPONSE_NAMES, with
 * nulls written explicitly.
 */
package app.graphql.adapter

import app.graphql.GetRecordingCreditsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RecordingCreditsAdapter : Adapter<GetRecordingCreditsQuery.Credits> {

    /**
     * The when branches below depend on this order: index 3 is "soloist_ensemble" and maps to
     * soloistEnsemble, and index 5 "label_number" maps to labelNumber, so inserting a name here
     * shifts every later branch.
     */
    private val RESPONSE_NAMES = listOf("composer", "ensemble", "conductor", "soloist_ensemble", "complete_work", "label_number", "label")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : GetRecordingCreditsQuery.Credits {
        var composer: String? = null
        var ensemble: String? = null
        var conductor: String? = null
        var soloistEnsemble: String? = null
        var completeWork: String? = null
        var labelNumber: String? = null
        var label: String? = null
        while (true) {
            // For input {"label": "X", "composer": null}, the loop sets label at index 6, then
            // sets composer to null at index 0, and leaves the other five fields null.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> composer = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> ensemble = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> conductor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> soloistEnsemble = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> completeWork = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> labelNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetRecordingCreditsQuery.Credits(
                composer = composer,
                ensemble = ensemble,
                conductor = conductor,
                soloistEnsemble = soloistEnsemble,
                completeWork = completeWork,
                labelNumber = labelNumber,
                label = label
        )
    }

    /**
     * The snake_case JSON names are written by hand here and must match RESPONSE_NAMES, or
     * fromJson cannot read the output back.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecordingCreditsQuery.Credits) {
        writer.name("composer")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.composer)
        writer.name("ensemble")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.ensemble)
        writer.name("conductor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.conductor)
        writer.name("soloist_ensemble")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.soloistEnsemble)
        writer.name("complete_work")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.completeWork)
        writer.name("label_number")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.labelNumber)
        writer.name("label")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
    }
}
