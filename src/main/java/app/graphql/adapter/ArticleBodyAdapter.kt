/*
 * Reads and writes an article body object whose __typename decides whether a classical concert
 * block is also present. fromJson first scans the object for __typename, then, only when that
 * typename passes the possible-types check, rewinds the reader and lets ConcertAdapter2 read the
 * same object a second time. toJson writes __typename and, when block is set, ConcertAdapter2's
 * fields into the same object.
 */
package app.graphql.adapter

import app.graphql.ClassicalConcertResponse
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

/** Maps ArticleBody: __typename plus an optional classical concert fragment. */
object ArticleBodyAdapter : Adapter<ClassicalConcertResponse.ArticleBody> {
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalConcertResponse.ArticleBody {
        var concert: ClassicalConcertResponse.ConcertData? = null
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A body without __typename fails here with IllegalStateException, before any fragment
        // check is made.
        val __typename: String = typename ?: error("__typename was not found")
        // Example: __typename cms_article_body_classical_concert passes this check and yields a
        // block; any other value leaves block null.
        if (possibleTypes("cms_article_body_classical_concert").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            // The fragment is read again from the start of the object
            reader.rewind()
            concert = ConcertAdapter2.fromJson(reader, customScalarAdapters)
        }
        return ClassicalConcertResponse.ArticleBody(
            typename = __typename,
            block = concert
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalConcertResponse.ArticleBody) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        val concert = value.block
        if (concert != null) {
            ConcertAdapter2.toJson(writer, customScalarAdapters, concert)
        }
    }

    /**
     * Only __typename is selected here; the object's other keys are left for ConcertAdapter2 to
     * read after the rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )
}
