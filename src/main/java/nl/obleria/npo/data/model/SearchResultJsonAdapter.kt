/*
 * Converts SearchResult to and from JSON with the keys query, types and results, where results is
 * a nested object handed to the Moshi adapter for Results. Reading each key clears its own bit in
 * a mask (query is bit 0, types bit 1, results bit 2). The mask goes to the reflective defaults
 * constructor cached in constructorRef, so absent keys take the constructor defaults. Because all
 * three properties default to null, an absent key and a JSON null give the same value.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * {"results": {"feed": [ ... ], "feeditem": [ ... ]}, "query": ..., "types": [ ... ]}
 */
class SearchResultJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResult>() {
    /**
     * Positions 0 to 2 here must match both the when branches and the mask bits cleared in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "query",
        "types",
        "results"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "searchQuery"
    )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, String::class.java
            ), emptySet(), "searchResultTypes"
        )

    /**
     * Nested parsing goes through whatever adapter the Moshi instance supplies for Results, so
     * keys inside results are handled by that adapter.
     */
    private val nullableResultsAdapter: JsonAdapter<Results?> = moshi.adapter(
        Results::class.java, emptySet(), "results"
    )

    @Volatile
    private var constructorRef: Constructor<SearchResult>? = null

    /**
     * Example: {"query": "x", "extra": 1} reads searchQuery, skips extra, and leaves the mask at
     * -1 and 0xfffffffe = -2, so types and results stay at their defaults.
     */
    override fun fromJson(reader: JsonReader): SearchResult {
        var searchQuery: String? = null
        var searchResultTypes: List<String>? = null
        var results: Results? = null
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    searchQuery = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    searchResultTypes = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    results = nullableResultsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

            }
        }
        reader.endObject()

        // Cleared mask bits mark values that were present; the rest take their defaults
        val localConstructor: Constructor<SearchResult> = this.constructorRef
            ?: SearchResult::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Results::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // No property is required, so no missingProperty check happens here; the trailing null
        // fills the marker parameter.
        return localConstructor.newInstance(
            searchQuery,
            searchResultTypes,
            results,
            mask0,
            null
        )
    }

    /**
     * Keys are written as query, types, results, in the same order as the options table.
     */
    override fun toJson(writer: JsonWriter, result: SearchResult?) {
        if (result == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("query")
        nullableStringAdapter.toJson(writer, result.searchQuery)
        writer.name("types")
        nullableListOfStringAdapter.toJson(
            writer,
            result.searchResultTypes
        )
        writer.name("results")
        nullableResultsAdapter.toJson(writer, result.results)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 34 equals the length of GeneratedJsonAdapter(SearchResult), which is 21 +
        // 12 + 1 characters.
        val sb = StringBuilder(34)
        sb.append("GeneratedJsonAdapter(").append("SearchResult").append(')')
        return sb.toString()
    }
}
