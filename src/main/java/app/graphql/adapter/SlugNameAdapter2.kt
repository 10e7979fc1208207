package app.graphql.adapter

import app.graphql.ClassicalConcertsFilterQuery
import c3.f_2
import com.apollographql.apollo3.api.json.JsonReader
import y2.b_2
import y2.d_2
import y2.w_2

/**
 * Reads and writes a ProgrammeItem with only slug and name. Either one stays null when its key is
 * absent.
 */
object SlugNameAdapter2 : b_2<ClassicalConcertsFilterQuery.ProgrammeItem> {
    private val RESPONSE_NAMES = listOf("slug", "name")

    override fun a(
        reader: JsonReader,
        customScalarAdapters: w_2,
    ): ClassicalConcertsFilterQuery.ProgrammeItem {
        var slug: String? = null
        var name: String? = null
        while (true) {
            when (reader.W0(RESPONSE_NAMES)) {
                0 -> slug = d_2.i.a(reader, customScalarAdapters)
                1 -> name = d_2.i.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // The arguments are positional and both are String?, so swapping them still compiles. Keep
        // the order of the ProgrammeItem constructor.
        return ClassicalConcertsFilterQuery.ProgrammeItem(slug, name)
    }

    override fun b(
        writer: f_2,
        customScalarAdapters: w_2,
        value: ClassicalConcertsFilterQuery.ProgrammeItem,
    ) {
        writer.j1("slug")
        d_2.i.b(writer, customScalarAdapters, value.slug)
        writer.j1("name")
        d_2.i.b(writer, customScalarAdapters, value.name)
    }
}
