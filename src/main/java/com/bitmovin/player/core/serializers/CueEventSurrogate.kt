/*
 * Declares the serializable shape of a cue event: start and end times, optional text, html and
 * image, and VTT properties. Image and vtt are contextual, so the format's serializers module must
 * supply serializers for Bitmap and VttProperties.
 */
package com.bitmovin.player.core.serializers

import android.graphics.Bitmap
import com.bitmovin.player.media.subtitle.vtt.VttProperties
import kotlinx.serialization.Contextual
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With EncodeDefault NEVER, text, html and image are left out of the output whenever they are
 * null, even if the format is set to encode defaults.
 */
@Serializable
@SerialName("com.bitmovin.player.json.serializers.CueEventSurrogate")
@OptIn(ExperimentalSerializationApi::class)
internal data class CueEventSurrogate(
    val start: Double,
    val end: Double,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val text: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val html: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @Contextual val image: Bitmap? = null,
    @Contextual val vtt: VttProperties
)
