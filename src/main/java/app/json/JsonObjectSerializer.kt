/*
 * Reads and writes JsonObject as a map of string keys to JSON elements, delegating both directions
 * to MapSerializer.
 */
package app.json

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElementSerializer
import kotlinx.serialization.json.JsonObject

/**
 * A serializer that can read and write JsonObjects.
 */
internal object JsonObjectSerializer : KSerializer<JsonObject> {
    /**
     * Borrows every property of the map descriptor except serialName, so the descriptor names
     * JsonObject instead of the generic map.
     */
    private object JsonObjectDescriptor : SerialDescriptor by MapSerializer(
        keySerializer = String.serializer(),
        valueSerializer = JsonElementSerializer
    ).descriptor {
        override val serialName: String = "kotlinx.serialization.json.JsonObject"
    }

    override val descriptor: SerialDescriptor = JsonObjectDescriptor

    override fun deserialize(decoder: Decoder): JsonObject {
        decoder.verifyDecoder()
        val deserialized = MapSerializer(String.serializer(), JsonElementSerializer).deserialize(decoder)
        // The decoded map is wrapped so callers get a JsonObject, not a plain Map.
        return JsonObject(deserialized)
    }

    override fun serialize(encoder: Encoder, value: JsonObject) {
        encoder.verifyEncoder()
        val serializer = MapSerializer(String.serializer(), JsonElementSerializer)
        // JsonObject is itself a Map<String, JsonElement>, so it is passed to the map serializer
        // unchanged.
        serializer.serialize(encoder, value)
    }
}
