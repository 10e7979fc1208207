package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.api.source.SourceType
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Surrogate for [SourceConfig] class that allows to serialize it as JSON.
 *
 * @constructor Creates a [SourceConfigSurrogate] from a [SourceConfig] object.
 * @param url The url of the source.
 * @param type The type of the source as a [SourceType].
 * @param posterString The uri of the poster as a [String]
 * @param isPersistentPoster Whether the poster is persistent.
 * @param sourceOptions The source options of the source.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("com.bitmovin.player.json.serializers.SourceConfigSurrogateBase")
sealed class BaseSourceConfigSurrogate(
    @Transient
    private val url: String? = null,
    @Transient
    private val type: SourceType? = null,
    @Transient
    private val posterString: String? = null,
    @Transient
    private val isPersistentPoster: Boolean = false,
    @Transient
    private val sourceOptions: SourceOptions? = null
) {
    /**
     * String representing the URL pointing to a MPEG-DASH manifest.
     */
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var dash: String? = null

    /**
     * String representing the URL pointing to a HLS manifest.
     */
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var hls: String? = null

    /**
     * String representing the URL pointing to a Smooth Streaming manifest.
     */
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var smooth: String? = null

    /**
     * String representing the URL pointing to a Progressive manifest.
     */
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var progressive: String? = null

    /**
     * Data object that contains any options for the source.
     */
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var options: SourceOptionsSurrogate = SourceOptionsSurrogate()

    init {
        // A null type leaves all four URL properties null. They never encode their default, so no
        // URL key is written at all.
        when (type) {
            SourceType.Dash -> dash = url
            SourceType.Hls -> hls = url
            SourceType.Smooth -> smooth = url
            SourceType.Progressive -> progressive = url
            else -> {}
        }

        // The poster string only decides whether persistentPoster is copied; the string itself is
        // not stored in options here.
        posterString?.also {
            options.persistentPoster = isPersistentPoster
        }

        // Only the start offset and its timeline reference are taken from sourceOptions.
        sourceOptions?.also {
            options.startOffset = it.startOffset
            options.startOffsetTimelineReference = it.startOffsetTimelineReference
        }
    }
}
