/*
 * Converts LuisterCategory to and from JSON with Moshi. It matches keys by their position in a
 * fixed names table and writes the properties back under the same JSON names. fromJson collects
 * fields into locals and records which defaulted parameters were supplied in a bit mask. It then
 * calls the class's defaults constructor, which it looks up by reflection on first use and keeps
 * in constructorRef.
 */
package nl.obleria.npo.data.model

import java.lang.reflect.Constructor

class LuisterCategoryJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<LuisterCategory>() {

    /**
     * The order matters: selectName returns an index into this list, and the branches in fromJson
     * match on that index.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of(
            "id",
            "name",
            "slug",
            "hyphenated_name",
            "image_url")

    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "id")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "hyphenatedName")

    @Volatile
    private var constructorRef: Constructor<LuisterCategory>? = null

    override fun fromJson(reader: com.squareup.moshi.JsonReader): LuisterCategory {
        var result: LuisterCategory
        // Each set bit marks a parameter that should take its Kotlin default. Bit 0 is id, and
        // bits 3 and 4 are hyphenatedName and imageUrl. Name and slug have no defaults, so bits 1
        // and 2 are never cleared. For example, JSON with only name, slug and image_url clears bit
        // 4 and leaves the mask at 0xFFFFFFEF.
        var mask = -1
        var id: Int? = null
        var name: String? = null
        var slug: String? = null
        var hyphenatedName: String? = null
        var imageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key that is not in the options table is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required string is rejected here. A key that
                    // never appears is caught later, when the constructor is called.
                    if (name == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("name", "name", reader)
                    }
                }
                2 -> {
                    slug = stringAdapter.fromJson(reader)
                    if (slug == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("slug", "slug", reader)
                    }
                }
                3 -> {
                    hyphenatedName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // The lookup runs once and the result is stored. Because the field is volatile, a racing
        // thread can at most repeat the lookup. The trailing Int and marker types match the mask
        // and marker arguments that the defaults constructor takes.
        val localConstructor = this.constructorRef ?: LuisterCategory::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // A missing name or slug throws here, only after the whole object has been consumed from
        // the reader.
        result = localConstructor.newInstance(
                id,
                name ?: throw com.squareup.moshi.internal.Util.missingProperty("name", "name", reader),
                slug ?: throw com.squareup.moshi.internal.Util.missingProperty("slug", "slug", reader),
                hyphenatedName,
                imageUrl,
                mask,
                null
                )
        return result
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: LuisterCategory?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as the options table, and null optional values are
        // passed on to the nullable adapters.
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("hyphenated_name")
        nullableStringAdapter.toJson(writer, value.hyphenatedName)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("LuisterCategory").append(')')
        }
}
