/*
 * Reads and writes ClassicalConductor, which holds a required __typename plus fields handled by
 * ClassicalPerformanceAdapter4. fromJson reads the typename, rewinds to the start of the same
 * object and hands the object to that adapter. toJson writes the typename and lets the adapter add
 * its keys beside it rather than as a child object.
 */
package app.classical

import app.classical.ClassicalPerformancesFields.ClassicalConductor
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameWrappedAdapter : Adapter<ClassicalConductor> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalConductor {
        var __typename: String? = null

        // Only "__typename" is collected in this pass. Any other result ends the loop, and the
        // fragment keys are left for the pass after the rewind.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment fields are read from the same object, so start over from its beginning
        reader.rewind()
        val classicalPerformancePerformerInstrumentFields = ClassicalPerformanceAdapter4.fromJson(reader, customScalarAdapters)
        // The !! throws NullPointerException if no "__typename" key was found.
        return ClassicalConductor(
            __typename = __typename!!,
            classicalPerformancePerformerInstrumentFields = classicalPerformancePerformerInstrumentFields
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalConductor) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ClassicalPerformanceAdapter4.toJson(writer, customScalarAdapters, value.classicalPerformancePerformerInstrumentFields)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
