/*
 * Converts OfflineContent through V2OfflineContentSurrogate, which provides both the descriptor
 * and the encoded shape. Encoding copies sourceConfig, rootFolder and contentID into the
 * surrogate. Decoding reads the surrogate back and rebuilds the content with OfflineContent.create
 * from those same three values.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.offline.OfflineContent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object OfflineContentSerializer : KSerializer<OfflineContent> {
    /**
     * A single surrogate serializer instance backs the descriptor and both directions, so they all
     * describe the same format.
     */
    private val surrogateSerializer = V2OfflineContentSurrogate.serializer()
    override val descriptor: SerialDescriptor = surrogateSerializer.descriptor

    override fun deserialize(decoder: Decoder): OfflineContent {
        val surrogate = decoder.decodeSerializableValue(surrogateSerializer)
        return OfflineContent.create(
            rootFolder = surrogate.rootFolder,
            contentID = surrogate.contentID,
            sourceConfig = surrogate.sourceConfig,
        )
    }

    override fun serialize(encoder: Encoder, value: OfflineContent) {
        val surrogate = V2OfflineContentSurrogate(
            sourceConfig = value.sourceConfig,
            rootFolder = value.rootFolder,
            contentID = value.contentID,
        )
        encoder.encodeSerializableValue(surrogateSerializer, surrogate)
    }
}
