package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArticleAnalyticsTagsJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleAnalyticsTags>() {
    private val options: JsonReader.Options
    private val nullableStringAdapter: JsonAdapter<String?>

    init {
        // A name's position in this list is its case number in fromJson: 0 "pagina" through 10
        // "obleria". Inserting or reordering names requires shifting those branches too.
        options = JsonReader.Options.of("pagina", "niveau1", "omgeving", "merkId", "merk", "platform", "merkType", "omroeplabel1", "omroeplabel2", "programma", "obleria")
        nullableStringAdapter =
            moshi.adapter(String::class.java, emptySet(), "pagina")
    }

    override fun fromJson(reader: JsonReader): ArticleAnalyticsTags {
        reader.c()
        // The locals use English names (page for pagina, brand for merk and so on). They reach the
        // right property only through their position in the constructor call below.
        var page: String? = null
        var level1: String? = null
        var environment: String? = null
        var brandId: String? = null
        var brand: String? = null
        var platform: String? = null
        var brandType: String? = null
        var broadcasterLabel1: String? = null
        var broadcasterLabel2: String? = null
        var program: String? = null
        var broadcaster: String? = null

        while (reader.j()) {
            // A repeated key overwrites the earlier value. An explicit JSON null leaves the field
            // null, just like an absent key.
            when (reader.q0(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.C0()
                    reader.D0()
                }
                0 -> page = nullableStringAdapter.fromJson(reader)
                1 -> level1 = nullableStringAdapter.fromJson(reader)
                2 -> environment = nullableStringAdapter.fromJson(reader)
                3 -> brandId = nullableStringAdapter.fromJson(reader)
                4 -> brand = nullableStringAdapter.fromJson(reader)
                5 -> platform = nullableStringAdapter.fromJson(reader)
                6 -> brandType = nullableStringAdapter.fromJson(reader)
                7 -> broadcasterLabel1 = nullableStringAdapter.fromJson(reader)
                8 -> broadcasterLabel2 = nullableStringAdapter.fromJson(reader)
                9 -> program = nullableStringAdapter.fromJson(reader)
                10 -> broadcaster = nullableStringAdapter.fromJson(reader)
            }
        }

        reader.f()
        // Arguments are positional and all String?, so this order must match the constructor's
        // declaration order. A swap still compiles.
        return ArticleAnalyticsTags(
            page,
            level1,
            environment,
            brandId,
            brand,
            platform,
            brandType,
            broadcasterLabel1,
            broadcasterLabel2,
            program,
            broadcaster
        )
    }

    override fun toJson(writer: JsonWriter, value: ArticleAnalyticsTags?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes the eleven keys in declaration order, each value passing through the shared
        // String adapter.
        writer.e()
        writer.q("pagina")
        nullableStringAdapter.toJson(writer, value.pagina)
        writer.q("niveau1")
        nullableStringAdapter.toJson(writer, value.niveau1)
        writer.q("omgeving")
        nullableStringAdapter.toJson(writer, value.omgeving)
        writer.q("merkId")
        nullableStringAdapter.toJson(writer, value.merkId)
        writer.q("merk")
        nullableStringAdapter.toJson(writer, value.merk)
        writer.q("platform")
        nullableStringAdapter.toJson(writer, value.platform)
        writer.q("merkType")
        nullableStringAdapter.toJson(writer, value.merkType)
        writer.q("omroeplabel1")
        nullableStringAdapter.toJson(writer, value.omroeplabel1)
        writer.q("omroeplabel2")
        nullableStringAdapter.toJson(writer, value.omroeplabel2)
        writer.q("programma")
        nullableStringAdapter.toJson(writer, value.programma)
        writer.q("obleria")
        nullableStringAdapter.toJson(writer, value.obleria)
        writer.k()
    }

    override fun toString(): String {
        // 42 is the exact length of "GeneratedJsonAdapter(ArticleAnalyticsTags)": 21 + 20 + 1.
        val builder = StringBuilder(42)
        builder.append("GeneratedJsonAdapter(").append("ArticleAnalyticsTags").append(')')
        return builder.toString()
    }
}
