/*
 * Reads and writes WorkPlaylist as a JSON object with Moshi, keeping the key names unchanged.
 * fromJson collects the five keys into locals, hands the works array to the adapter Moshi resolves
 * for List<Work>, then calls the WorkPlaylist constructor directly. id, title, works and images
 * are required, while shareUrl may be null or absent. The class name and the constructor taking
 * Moshi match what Moshi looks up for a class marked @JsonClass(generateAdapter = true), as
 * WorkPlaylist is.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * WorkPlaylistJsonAdapter class (Moshi JsonAdapter) for the [nl.obleria.npo.data.model.WorkPlaylist] class
 */
class WorkPlaylistJsonAdapter(moshi: Moshi) : JsonAdapter<WorkPlaylist>() {

    private val options = JsonReader.Options.of(
        "id", "title", "works", "images", "shareUrl"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Builds the List<Work> type at runtime so that Moshi returns a collection adapter, which
     * parses each element with whatever Work adapter it has registered.
     */
    private val listOfWorkAdapter: JsonAdapter<List<Work>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Work::class.java), emptySet(), "works")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "shareUrl")

    override fun toString() = "GeneratedJsonAdapter(WorkPlaylist)"

    override fun fromJson(reader: JsonReader): WorkPlaylist {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var works: List<Work>? = null
        var images: String? = null
        var shareUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                }
                // A null works array throws at once; an empty array gives an empty list.
                2 -> {
                    works = listOfWorkAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("works", "works", reader)
                }
                3 -> {
                    images = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("images", "images", reader)
                }
                4 -> {
                    shareUrl = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // No default mask is needed because every parameter is passed explicitly; a missing
        // shareUrl simply stays null.
        return WorkPlaylist(
            id ?: throw Util.missingProperty("id", "id", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            works ?: throw Util.missingProperty("works", "works", reader),
            images ?: throw Util.missingProperty("images", "images", reader),
            shareUrl
        )
    }

    /**
     * Throws on a null playlist instead of writing JSON null; callers that need null output wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, WorkPlaylist: WorkPlaylist?) {
        if (WorkPlaylist == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, WorkPlaylist.id)
        writer.name("title")
        stringAdapter.toJson(writer, WorkPlaylist.title)
        writer.name("works")
        listOfWorkAdapter.toJson(writer, WorkPlaylist.works)
        writer.name("images")
        stringAdapter.toJson(writer, WorkPlaylist.images)
        writer.name("shareUrl")
        nullableStringAdapter.toJson(writer, WorkPlaylist.shareUrl)
        writer.endObject()
    }
}
