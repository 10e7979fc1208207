/*
 * Converts a PlayerQueue.Item to and from a JSON object with the keys item, startTime and itemId,
 * using one Moshi adapter per field. Reading builds the Item through its default-argument
 * constructor, found by reflection and cached, then sets itemId afterwards because it is not a
 * constructor parameter.
 */
package com.dratarel.esap.player.queue

import com.dratarel.esap.player.metadata.PlayerItem
import com.dratarel.esap.player.queue.PlayerQueue.Item
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlayerQueue_ItemJsonAdapter(moshi: Moshi) : JsonAdapter<Item>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("item", "startTime", "itemId")

    private val playerItemAdapter: JsonAdapter<PlayerItem> =
        moshi.adapter(PlayerItem::class.java, emptySet(), "item")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "startTime")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "itemId")

    /**
     * Filled on the first fromJson call; later calls reuse the cached constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Item>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PlayerQueue.Item").append(')') }

    override fun fromJson(reader: JsonReader): Item {
        var item: PlayerItem? = null
        var startTime: Long? = null
        var index: Int? = null
        var hasIndex = false
        // A cleared bit tells the constructor not to use the default of that parameter
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for item throws here, while a missing item key throws
                // later at construction.
                0 -> item = playerItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("item",
                    "item", reader)
                1 -> {
                    startTime = nullableLongAdapter.fromJson(reader)
                    // Clears only bit 1, the position of startTime, so a present key, even with a
                    // null value, replaces the default; an absent key keeps it.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    index = nullableIntAdapter.fromJson(reader)
                    // hasIndex separates an absent itemId from an explicit null, which must still
                    // overwrite the value set by the constructor.
                    hasIndex = true
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields never
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The signature is PlayerItem, boxed Long, a primitive int mask and the marker, which
        // together make up Kotlin's synthetic default-argument constructor.
        val localConstructor: Constructor<Item> = this.constructorRef
            ?: Item::class.java.getDeclaredConstructor(PlayerItem::class.java, Long::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker slot, which only makes the signature distinct from
        // the normal constructor.
        val result = localConstructor.newInstance(
            item ?: throw Util.missingProperty("item", "item", reader),
            startTime,
            mask0,
            null
        )
        // With {"itemId": 4} the id becomes 4, and with no itemId key it keeps whatever Item's
        // constructor set.
        result.itemId = if (hasIndex) index else result.itemId
        return result
    }

    override fun toJson(writer: JsonWriter, value: Item?) {
        // Nulls are rejected, so nullable values need nullSafe() around this adapter.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        playerItemAdapter.toJson(writer, value.item)
        writer.name("startTime")
        nullableLongAdapter.toJson(writer, value.startTime)
        writer.name("itemId")
        nullableIntAdapter.toJson(writer, value.itemId)
        writer.endObject()
    }
}
