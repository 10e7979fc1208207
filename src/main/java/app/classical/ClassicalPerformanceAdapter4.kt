/*
 * Converts ClassicalPerformance2 to and from JSON. fromJson walks the object's keys once, matching
 * each against RESPONSE_NAMES by index, and fills local variables that become the constructor
 * arguments; toJson writes the same six keys back in list order. The nested performer and
 * instrument objects go to their own adapters, wrapped as buffered, nullable objects.
 */
package app.classical

import app.classical.ClassicalPerformance2.ClassicalInstrument2
import app.classical.ClassicalPerformance2.ClassicalPerformer2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

object ClassicalPerformanceAdapter4: Adapter<ClassicalPerformance2> {
    /**
     * A name's position in this list is the number selectName returns, so the when branches below
     * must follow the same order; inserting a name shifts every later index.
     */
    private val RESPONSE_NAMES = listOf("performance_id", "performer_id", "instrument_id", "order", "classical_performers", "classical_instruments")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalPerformance2 {
        var performance_id: String? = null
        var performer_id: String? = null
        var instrument_id: String? = null
        var order: Int? = null
        var classical_performers: ClassicalPerformer2? = null
        var classical_instruments: ClassicalInstrument2? = null
        // Keys can arrive in any order; a repeated key overwrites the earlier value and a missing
        // one leaves its variable null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> performance_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> performer_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> instrument_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> order = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the nested object so an adapter that calls rewind, as
                // ClassicalInstrumentAdapter does, can read it again from its start; nullable()
                // turns a JSON null into a Kotlin null.
                4 -> classical_performers = ClassicalPerformerAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                5 -> classical_instruments = ClassicalInstrumentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ClassicalPerformance2(
            performanceId = performance_id,
			performerId = performer_id,
			instrumentId = instrument_id,
			order = order,
			classicalPerformers = classical_performers,
			classicalInstruments = classical_instruments
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClassicalPerformance2,
    ) {
        // Output order is fixed here, not taken from the input, and each key is written even when
        // its value is null.
        writer.name("performance_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.performanceId)
        writer.name("performer_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.performerId)
        writer.name("instrument_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.instrumentId)
        writer.name("order")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.order)
        writer.name("classical_performers")
        ClassicalPerformerAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.classicalPerformers)
        writer.name("classical_instruments")
        ClassicalInstrumentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.classicalInstruments)
    }
}
