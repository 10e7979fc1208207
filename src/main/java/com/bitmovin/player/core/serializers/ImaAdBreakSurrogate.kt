/*
 * Defines a private serializable implementation of ImaAdBreak under a fixed serial name, whose
 * constructor carries every property of the ad break, with AdTag values handled by contextual
 * serializers taken from the serializers module. When ads is absent from the input, it defaults to
 * an empty mutable list. equals, hashCode and toString are written by hand so that the
 * fallbackTags array is compared, hashed and printed by its contents. Every field feeds hashCode
 * in declaration order, with multiplier 31.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.ima.ImaAdBreak
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable surrogate for [ImaAdBreak]s.
 */
@Serializable
@SerialName("com.bitmovin.player.json.serializers.DefaultImaAdBreakSurrogate")
private class DefaultImaAdBreakSurrogate(
    override val replaceContentDuration: Double?,
    override val id: String,
    override val scheduleTime: Double,
    override val fallbackTags: Array<@Contextual AdTag>,
    override val position: String,
    override val skippableAfter: Double?,
    @Contextual
    override val tag: AdTag,
    override val currentFallbackIndex: Int?,
    override val ads: List<Ad> = mutableListOf(),
) : ImaAdBreak {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefaultImaAdBreakSurrogate) return false

        if (replaceContentDuration != other.replaceContentDuration) return false
        if (id != other.id) return false
        // compareTo on Double treats NaN as equal to NaN and 0.0 as different from -0.0, unlike
        // ==, which keeps equality consistent with Double.hashCode below.
        if (scheduleTime.compareTo(other.scheduleTime) != 0) return false
        // == on arrays compares references, so contentEquals checks the tags element by element;
        // hashCode uses contentHashCode to match.
        if (!fallbackTags.contentEquals(other.fallbackTags)) return false
        if (position != other.position) return false
        if (skippableAfter != other.skippableAfter) return false
        if (tag != other.tag) return false
        if (currentFallbackIndex != other.currentFallbackIndex) return false
        if (ads != other.ads) return false

        return true
    }

    override fun hashCode(): Int {
        var result = replaceContentDuration?.hashCode() ?: 0
        result = 31 * result + id.hashCode()
        result = 31 * result + scheduleTime.hashCode()
        // Content-based hash, so two surrogates with equal tag arrays in different array instances
        // hash alike, as equals requires.
        result = 31 * result + fallbackTags.contentHashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + (skippableAfter?.hashCode() ?: 0)
        result = 31 * result + tag.hashCode()
        result = 31 * result + (currentFallbackIndex?.hashCode() ?: 0)
        result = 31 * result + ads.hashCode()
        return result
    }

    /**
     * contentToString prints the fallback tags themselves rather than the array's identity.
     */
    override fun toString(): String =
        "DefaultImaAdBreakSurrogate(replaceContentDuration=$replaceContentDuration, id=$id, " +
            "scheduleTime=$scheduleTime, fallbackTags=${fallbackTags.contentToString()}, position=$position, " +
            "skippableAfter=$skippableAfter, tag=$tag, currentFallbackIndex=$currentFallbackIndex, ads=$ads)"
}
