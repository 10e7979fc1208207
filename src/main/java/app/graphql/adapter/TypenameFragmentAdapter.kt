package app.graphql.adapter

import app.classical.RadioShowAdapter
import app.graphql.GetProgramsByChannelQuery
import c3.f_2
import com.apollographql.apollo3.api.json.JsonReader
import y2.b_2
import y2.d_2
import y2.w_2

object TypenameFragmentAdapter : b_2<GetProgramsByChannelQuery.ProgramItem> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun a(reader: JsonReader, customScalarAdapters: w_2): GetProgramsByChannelQuery.ProgramItem {
        var typename: String? = null
        while (true) {
            when (reader.W0(RESPONSE_NAMES)) {
                0 -> typename = d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // The same reader goes to RadioShowAdapter for the program fields only after __typename is
        // read. Keep this order.
        reader.F()
        val programFields = RadioShowAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws NullPointerException when __typename was absent.
        return GetProgramsByChannelQuery.ProgramItem(typename!!, programFields)
    }

    override fun b(writer: f_2, customScalarAdapters: w_2, value: GetProgramsByChannelQuery.ProgramItem) {
        writer.j1("__typename")
        d_2.a.b(writer, customScalarAdapters, value.__typename)
        // programFields are written into the same object straight after __typename, with no key of
        // their own.
        RadioShowAdapter.writeValue(writer, customScalarAdapters, value.programFields)
    }
}
