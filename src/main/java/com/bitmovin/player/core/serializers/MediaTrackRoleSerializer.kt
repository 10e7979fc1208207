/*
 * Encodes and decodes a media track role as a required schemeIdUri string plus value and id, which
 * are optional and nullable. On encode, value and id are left out when null unless the encoder
 * asks for defaults. On decode, either one may be missing and then comes back as null. Only
 * schemeIdUri is checked for presence.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.media.MediaTrackRole
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object MediaTrackRoleSerializer : KSerializer<MediaTrackRole> {
    /**
     * The descriptor marks value and id as optional, which is what permits skipping them on encode
     * and omitting them on decode.
     */
    override val descriptor = buildClassSerialDescriptor(MediaTrackRole::class.qualifiedName.orEmpty()) {
        element<String>("schemeIdUri")
        element<String?>("value", isOptional = true)
        element<String?>("id", isOptional = true)
    }

    override fun deserialize(decoder: Decoder): MediaTrackRole {
        return decoder.decodeStructure(descriptor) {
            var schemeIdUri: String? = null
            var value: String? = null
            var id: String? = null
            // bit mask of the decoded elements, used for the required schemeIdUri and the optional value
            var seen = 0

            // Bits 1, 2 and 4 record schemeIdUri, value and id; unknown indices throw.
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> { schemeIdUri = decodeStringElement(descriptor, 0); seen = seen or 1 }
                    1 -> { value = decodeNullableSerializableElement(descriptor, 1, String.serializer(), value); seen = seen or 2 }
                    2 -> { id = decodeNullableSerializableElement(descriptor, 2, String.serializer(), id); seen = seen or 4 }
                    else -> throw SerializationException("Unexpected index: $index")
                }
            }

            // Only bit 1 is required. Input with just value and id gives seen = 6, and 6 and 1 =
            // 0, so it fails with schemeIdUri reported missing.
            if ((seen and 1) != 1) {
                throwMissingFieldException(seen, 1, descriptor)
            }

            // The cast of schemeIdUri relies on the check above. The value is kept only when bit 2
            // is set, while the id is passed through as is, since it stays null when not decoded.
            MediaTrackRole(schemeIdUri as String, if ((seen and 2) != 0) value else null, id)
        }
    }

    override fun serialize(encoder: Encoder, value: MediaTrackRole) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.schemeIdUri)

            // Same rule as for id below: a null is written only when the encoder asks for
            // defaults, and otherwise the key is left out.
            if (shouldEncodeElementDefault(descriptor, 1) || value.value != null) {
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.value)
            }

            if (shouldEncodeElementDefault(descriptor, 2) || value.id != null) {
                encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.id)
            }
        }
    }
}
