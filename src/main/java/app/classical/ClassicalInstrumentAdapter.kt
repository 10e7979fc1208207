/*
 * Reads and writes ClassicalInstrument2, which pairs the object's __typename with fields that
 * IdNameAdapter3 parses from the same JSON object.
 */
package app.classical

import app.classical.ClassicalPerformance2.ClassicalInstrument2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClassicalInstrumentAdapter: Adapter<ClassicalInstrument2> {
    private val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalInstrument2 {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // rewind moves the reader back to the start of this object so IdNameAdapter3 sees every
        // key, including any passed while looking for __typename; this needs the object to be
        // buffered, as obj(true) in ClassicalPerformanceAdapter4 provides.
        reader.rewind()
        val classicalInstrumentsFields = IdNameAdapter3.fromJson(reader, customScalarAdapters)
        // typename!! throws if the JSON carried no "__typename" key.
        return ClassicalInstrument2(
            __typename = typename!!, classicalInstrumentsFields = classicalInstrumentsFields
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClassicalInstrument2,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // IdNameAdapter3 writes into the same writer right after __typename.
        IdNameAdapter3.toJson(writer, customScalarAdapters, value.classicalInstrumentsFields)
    }
}
