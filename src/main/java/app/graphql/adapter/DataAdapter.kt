package app.graphql.adapter

import app.graphql.GetLuisterHomeContentQuery
import c3.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import y2.Adapter
import y2.Adapters
import y2.CustomScalarAdapters

/**
 * "data" is a nullable list of nullable cards, each parsed by ArticleFieldsAdapter.
 */
object DataAdapter : Adapter<GetLuisterHomeContentQuery.Homepage> {
    private val RESPONSE_NAMES = listOf("data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLuisterHomeContentQuery.Homepage {
        var _items: List<GetLuisterHomeContentQuery.Card?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // There are two null levels: the list and each element. For example, [null, {...}]
                // gives a two-item list whose first item is null.
                0 -> _items = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(ArticleFieldsAdapter)))).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetLuisterHomeContentQuery.Homepage(
            _items
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLuisterHomeContentQuery.Homepage) {
        writer.j1("data")
        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(ArticleFieldsAdapter)))).toJson(writer, customScalarAdapters, value.items)
    }
}
