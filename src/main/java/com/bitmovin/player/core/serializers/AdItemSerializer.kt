/*
 * Encodes an AdItem for output only. An item with exactly one source is flattened into a
 * SingleSourceAdItem carrying that source's tag. Any other count is written as a MultiSourceAdItem
 * holding one AdSourceData per source, in order. Both shapes take the item's position and the type
 * Ima, and decoding throws.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSourceType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object AdItemSerializer : KSerializer<AdItem> {
    /**
     * The descriptor always describes the single-source shape, even when serialize writes the
     * multi-source one.
     */
    override val descriptor: SerialDescriptor = SingleSourceAdItem.serializer().descriptor

    override fun serialize(encoder: Encoder, value: AdItem) {
        // Zero sources also go to the else branch, giving a MultiSourceAdItem with an empty
        // sources list.
        if (value.sources.size == 1) {
            val serializableValue = SingleSourceAdItem(
                type = AdSourceType.Ima,
                position = value.position,
                tag = value.sources[0].tag,
            )
            encoder.encodeSerializableValue(serializer = SingleSourceAdItem.serializer(), value = serializableValue)
        } else {
            val serializableValue = MultiSourceAdItem(
                type = AdSourceType.Ima,
                position = value.position,
                sources = value.sources.map { AdSourceData(tag = it.tag) },
            )
            encoder.encodeSerializableValue(serializer = MultiSourceAdItem.serializer(), value = serializableValue)
        }
    }

    override fun deserialize(decoder: Decoder): Nothing =
        throw NotImplementedError("Deserialization of AdItem not implemented")
}
