/*
 * Encodes an IMA ad by copying each of its properties into a DefaultImaAdData surrogate and
 * writing that surrogate with the surrogate's own generated serializer. Because the descriptor is
 * borrowed from the surrogate, the declared schema matches what is written. Decoding is not
 * supported, and any attempt throws.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.core.advertising.ImaAd
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DefaultImaAdDataSerializer : KSerializer<ImaAd> {
    /**
     * The descriptor must describe what serialize actually writes, which is the surrogate and not
     * ImaAd.
     */
    override val descriptor: SerialDescriptor = DefaultImaAdData.serializer().descriptor

    /**
     * The return type Nothing shows that this call never returns: it always throws
     * NotImplementedError.
     */
    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing DefaultImaAdData not implemented")
    }

    override fun serialize(encoder: Encoder, value: ImaAd) {
        // The copy is field by field, so a property added to the surrogate also has to be filled
        // in here or it will not carry the ad's value.
        val surrogate = DefaultImaAdData(
            mimeType = value.mimeType,
            bitrate = value.bitrate,
            minBitrate = value.minBitrate,
            maxBitrate = value.maxBitrate,
            dealId = value.dealId,
            traffickingParameters = value.traffickingParameters,
            adTitle = value.adTitle,
            adSystem = value.adSystem,
            wrapperAdIds = value.wrapperAdIds,
            adDescription = value.adDescription,
            advertiser = value.advertiser,
            apiFramework = value.apiFramework,
            creative = value.creative,
            mediaFileId = value.mediaFileId,
            delivery = value.delivery,
            codec = value.codec,
            minSuggestedDuration = value.minSuggestedDuration,
            pricing = value.pricing,
            survey = value.survey,
        )

        encoder.encodeSerializableValue(DefaultImaAdData.serializer(), surrogate)
    }
}
