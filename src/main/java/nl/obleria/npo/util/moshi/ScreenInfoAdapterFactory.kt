/*
 * Supplies a Moshi adapter for any parameterized Pair type, whatever its type arguments are. The
 * adapter reads and writes the pair as an object whose "first" key holds a CoverInfoScreen array
 * and whose "second" key holds a TextInfoScreen array. create builds the two array adapters from
 * the given Moshi and passes them to PairAdapter. Any other type gets null, so Moshi goes on to
 * other adapters.
 */
package nl.obleria.npo.util.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import nl.obleria.npo.data.model.CoverInfoScreen
import nl.obleria.npo.data.model.TextInfoScreen

/**
 * Handles pairs of cover and text info screen arrays as an object with "first" and "second".
 */
object ScreenInfoAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        return when {
            type !is ParameterizedType -> null
            Pair::class.java != type.rawType -> null
            else -> {
                val coverInfoScreenType = Types.arrayOf(CoverInfoScreen::class.java)
                val textInfoScreenType = Types.arrayOf(TextInfoScreen::class.java)
                val coverInfoScreenAdapter: JsonAdapter<Array<CoverInfoScreen>> = moshi.adapter(coverInfoScreenType)
                val textInfoScreenAdapter: JsonAdapter<Array<TextInfoScreen>> = moshi.adapter(textInfoScreenType)
                PairAdapter(coverInfoScreenAdapter, textInfoScreenAdapter)
            }
        }
    }

    private class PairAdapter(
            private val coverInfoScreenAdapter: JsonAdapter<Array<CoverInfoScreen>>,
            private val textInfoScreenAdapter: JsonAdapter<Array<TextInfoScreen>>
    ) : JsonAdapter<Pair<Array<CoverInfoScreen>, Array<TextInfoScreen>>>() {
        override fun fromJson(reader: JsonReader): Pair<Array<CoverInfoScreen>, Array<TextInfoScreen>> {
            // The whole value is read into a map first, so a value that is not an object fails
            // this cast, and extra keys are ignored.
            val map = reader.readJsonValue() as Map<*, *>
            // A missing key passes null to fromJsonValue, and if either side converts to null, the
            // assertion throws.
            return coverInfoScreenAdapter.fromJsonValue(map["first"])!! to textInfoScreenAdapter.fromJsonValue(map["second"])!!
        }

        override fun toJson(writer: JsonWriter?, value: Pair<Array<CoverInfoScreen>, Array<TextInfoScreen>>?) {
            require(writer != null) { "Invalid json writer" }
            if (value != null) {
                writer.beginObject()
                writer.name("first")
                coverInfoScreenAdapter.toJson(writer, value.first)
                writer.name("second")
                textInfoScreenAdapter.toJson(writer, value.second)
                writer.endObject()
            } else {
                // A null pair is written as JSON null, not as an object with null members.
                writer.nullValue()
            }
        }
    }
}
