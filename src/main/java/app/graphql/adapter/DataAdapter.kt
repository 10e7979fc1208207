/*
 * Maps the JSON key "data" to the items list of a homepage. The value is a nullable array of
 * nullable objects, each parsed by ArticleFieldsAdapter. For example, "data": [{...}, null] gives
 * a two-element list whose second entry is null.
 */
package app.graphql.adapter

import app.graphql.GetLuisterHomeContentQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader

object DataAdapter : Adapter<GetLuisterHomeContentQuery.Homepage> {
    private val RESPONSE_NAMES = listOf("data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLuisterHomeContentQuery.Homepage {
        var _items: List<GetLuisterHomeContentQuery.HomepageItem?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The wrappers apply from the inside out: obj() reads one element object, the
                // first nullable() allows null elements, list() reads the array, and the outer
                // nullable() allows the whole array to be null.
                0 -> _items = ArticleFieldsAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetLuisterHomeContentQuery.Homepage(
            _items
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLuisterHomeContentQuery.Homepage) {
        writer.name("data")
        // The JSON key is "data", while the Kotlin property is items. Renaming either side alone
        // breaks the round trip.
        ArticleFieldsAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.items)
    }
}
