package app.classical

import app.classical.ClassicalPerformance2.ClassicalPerformer2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClassicalPerformerAdapter: Adapter<ClassicalPerformer2> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalPerformer2 {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        reader.rewind()
        val classicalPerformersFields = IdNameAdapter2.fromJson(reader, customScalarAdapters)
        return ClassicalPerformer2(
            __typename = typename!!, classicalPerformersFields = classicalPerformersFields
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClassicalPerformer2,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        IdNameAdapter2.toJson(writer, customScalarAdapters, value.classicalPerformersFields)
    }
}
