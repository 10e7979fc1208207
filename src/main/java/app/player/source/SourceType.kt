/*
 * Maps source types to NPOSourceType. The Bitmovin enum maps one to one. Strings are matched
 * without regard to case, and Progressive is the fallback.
 */
package app.player.source

import com.bitmovin.player.api.source.SourceType
import nl.telmelia.player.library.domain.common.enums.NPOSourceType

/**
 * Get NpoSourceType from Bitmovin
 */
fun toNpoSourceType(sourceType: SourceType): NPOSourceType {
    // The when has no else, so it must cover every Bitmovin SourceType.
    return when (sourceType) {
        SourceType.Dash -> NPOSourceType.Dash
        SourceType.Hls -> NPOSourceType.Hls
        SourceType.Progressive -> NPOSourceType.Progressive
        SourceType.Smooth -> NPOSourceType.Smooth
    }
}

/**
 * Parse NPOSourceType from string
 */
fun parseSourceType(value: String?): NPOSourceType {
    // For example, "HLS" gives Hls, while null or "mp4" gives Progressive.
    return when (value?.lowercase()) {
        "hls" -> NPOSourceType.Hls
        "dash" -> NPOSourceType.Dash
        "smooth" -> NPOSourceType.Smooth
        else -> NPOSourceType.Progressive
    }
}
