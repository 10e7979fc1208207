/*
 * Turns one article body JSON object into a ConcertBody and back. Reading first collects
 * __typename, then, only for the classical concert type, rewinds and lets ConcertAdapter read the
 * same object again. Writing emits __typename, then any concert fields.
 */
package app.graphql.adapter

import app.graphql.GetClassicalConcertsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

/**
 * Reads and writes an article body entry: its __typename, plus the classical concert
 * fields when the entry is of that type.
 */
internal object ArticleBodyItemAdapter : Adapter<GetClassicalConcertsQuery.ConcertBody> {

    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetClassicalConcertsQuery.ConcertBody {
        var typename: String? = null
        var item: GetClassicalConcertsQuery.OnClassicalConcertBody? = null
        // With one listed name, selectName returns 0 for each __typename and ends the loop once no
        // listed name is left. A repeated __typename keeps the last value.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // An object without __typename fails here with IllegalStateException instead of producing
        // a body.
        check(typename != null) { "__typename was not found" }
        // True only when typename is "cms_article_body_classical_concert". Any other type, such as
        // "foo", gives ConcertBody("foo", null).
        if (possibleTypes("cms_article_body_classical_concert").evaluate(
                customScalarAdapters.adapterContext.variables(),
                typename,
                customScalarAdapters.adapterContext,
                null
            )
        ) {
            // The fragment adapter reads the object from its start again.
            reader.rewind()
            item = ConcertAdapter.fromJson(reader, customScalarAdapters)
        }
        return GetClassicalConcertsQuery.ConcertBody(typename = typename, classicalConcert = item)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetClassicalConcertsQuery.ConcertBody,
    ) {
        writer.name(RESPONSE_NAMES[0])
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        // A null classicalConcert writes only __typename.
        value.classicalConcert?.let { item ->
            ConcertAdapter.toJson(writer, customScalarAdapters, item)
        }
    }
}
