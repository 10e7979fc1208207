/*
 * Converts PlayerQueue.State to and from a JSON object with the keys items, index and
 * autoPlayNextItem, handing each value to a Moshi adapter built once in the constructor. fromJson
 * accepts the keys in any order and builds State only after the object ends. toJson writes all
 * three keys in fixed order, and index is written as null when absent.
 */
package com.dratarel.esap.player.queue

import com.dratarel.esap.player.queue.PlayerQueue.Item
import com.dratarel.esap.player.queue.PlayerQueue.State
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PlayerQueue_StateJsonAdapter(moshi: Moshi) : JsonAdapter<State>() {
    /**
     * The order here fixes the when branches in fromJson: selectName returns 0 for items, 1 for
     * index, 2 for autoPlayNextItem and -1 for any other key, so reordering this list changes
     * which branch reads which value.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("items", "index", "autoPlayNextItem")

    private val listOfItemAdapter: JsonAdapter<List<Item>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Item::class.java), emptySet(), "items")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "index")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "autoPlayNextItem")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PlayerQueue.State").append(')') }

    override fun fromJson(reader: JsonReader): State {
        var items: List<Item>? = null
        var index: Int? = null
        var autoPlayNextItem: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> items = listOfItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
                    "items", reader)
                // Only index may be null or missing, and either way it stays null in State,
                // whereas an explicit null for items or autoPlayNextItem throws unexpectedNull at
                // that key.
                1 -> index = nullableIntAdapter.fromJson(reader)
                2 -> autoPlayNextItem = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "autoPlayNextItem", "autoPlayNextItem", reader)
                -1 -> {
                    // Unknown keys are skipped, so extra fields don't stop reading.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked only here, after the whole object is read; an object holding
        // only index, for example, fails on items first.
        return State(
            items = items ?: throw Util.missingProperty("items", "items", reader),
            index = index,
            autoPlayNextItem = autoPlayNextItem ?: throw Util.missingProperty("autoPlayNextItem",
                "autoPlayNextItem", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: State?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listOfItemAdapter.toJson(writer, value.items)
        writer.name("index")
        nullableIntAdapter.toJson(writer, value.index)
        writer.name("autoPlayNextItem")
        booleanAdapter.toJson(writer, value.autoPlayNextItem)
        writer.endObject()
    }
}
