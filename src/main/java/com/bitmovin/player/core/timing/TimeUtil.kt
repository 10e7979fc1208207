/*
 * Collects stateless helpers for time formatting and unit conversion, subtitle MIME detection from
 * URLs, null-safe comparison, offline stream-key lookup, character stripping and map-to-pair
 * conversion.
 */
package com.bitmovin.player.core.timing

import android.util.Pair
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.offline.OfflineContentMapper
import com.bitmovin.player.core.offline.OfflineSourceFactory
import com.bitmovin.player.core.track.TrackStateTracker
import com.google.android.exoplayer2.offline.StreamKey
import java.io.IOException
import java.util.regex.Pattern

internal object TimeUtil {

    @JvmStatic
    fun formatTime(ms: Long): String {
        val sb = StringBuilder()
        // For example, 3,723,450 ms gives seconds 3723 and millis 450, then minutes 62 and seconds
        // 3, then hours 1 and minutes 2. That builds "1:02:03.450", which is trimmed to
        // "1:02:03.45", and hours are never zero-padded.
        var seconds = ms / 1000
        val millis = ms - 1000 * seconds
        var minutes = seconds / 60
        seconds -= minutes * 60
        val hours = minutes / 60
        if (hours > 0) {
            minutes -= hours * 60
            sb
                .append(hours)
                .append(":")
        }

        sb.append(String.format("%02d:%02d.%03d", minutes, seconds, millis))

        // Trim trailing zeros ("00:12.310" => "00:12.31") and handle single zero fraction ("00:10.000" => "00:10.0")
        for (i in sb.length - 1 downTo 1) {
            if (sb[i] == '0') {
                sb.deleteCharAt(i)
            } else if (sb[i] == '.') {
                sb.append('0')
                break
            } else {
                break
            }
        }

        return sb.toString()
    }

    fun millisToSeconds(ms: Long): Double {
        return ms.toDouble() / 1000.0
    }

    @JvmStatic
    fun secondsToMillis(seconds: Double): Long {
        // Truncates toward zero, so 1.0009 seconds gives 1000 ms.
        return (seconds * 1000).toLong()
    }

    fun getSubtitleMimeType(url: String?): String? {
        if (url == null) {
            return null
        }

        // Each pattern matches the extension, ignoring case, only at the end of the URL or just
        // before a query string. So "a.VTT?x=1" matches vtt but "a.vtt/b" does not, and the checks
        // run in the order vtt, ssa, then ttml or xml.
        val vtt = Pattern.compile("\\.vtt($|\\?.*$)", Pattern.CASE_INSENSITIVE)
        val ssa = Pattern.compile("\\.ssa($|\\?.*$)", Pattern.CASE_INSENSITIVE)
        val ttml = Pattern.compile("\\.(ttml|xml)($|\\?.*$)", Pattern.CASE_INSENSITIVE)

        return when {
            vtt.matcher(url).find() -> "text/vtt"
            ssa.matcher(url).find() -> "text/x-ssa"
            ttml.matcher(url).find() -> "application/ttml+xml"
            else -> null
        }
    }

    @JvmStatic
    fun isCastSessionActive(castSession: m7.e_2?): Boolean {
        return castSession != null && castSession.c()
    }

    @JvmStatic
    fun areEqualNullSafe(o1: Any?, o2: Any?): Boolean {
        return if (o1 == null) o2 == null else o1 == o2
    }

    @Throws(IOException::class)
    fun getOfflineStreamKeys(sourceConfig: SourceConfig?): List<StreamKey>? {
        // Returns null unless the config is an OfflineSourceConfig restricted to offline.
        // Otherwise it keeps only the track-state keys that are StreamKeys, and IOException may
        // propagate from the offline mapping.
        if (sourceConfig !is OfflineSourceConfig || !sourceConfig.isRestrictToOffline) {
            return null
        }
        return TrackStateTracker(OfflineContentMapper.toOfflineContent(sourceConfig))
            .getTrackStates(*OfflineSourceFactory.sourceFactories)
            .filter { trackState -> trackState.key is StreamKey }
            .map { trackState -> trackState.key as StreamKey }
    }

    @JvmStatic
    fun stripCharacter(string: String, char: Char): String {
        // Removes at most one leading and one trailing char, so "'ab'" with ' gives "ab". It
        // requires a non-empty string, and a lone char such as "'" throws because substring(1, 0)
        // is invalid.
        val initialIndex = if (string[0] == char) 1 else 0
        return if (string[string.length - 1] == char) {
            string.substring(initialIndex, string.length - 1)
        } else {
            string.substring(initialIndex)
        }
    }

    @JvmStatic
    fun <T, E> mapToPairs(map: Map<T, E>): List<Pair<T, E>> {
        // Produces android.util.Pair entries in the map's iteration order.
        return map.entries.map { (key, value) -> Pair(key, value) }
    }

    @JvmStatic
    fun microsToSeconds(us: Long): Double {
        // For example, 1,500,000 microseconds gives 1.5 seconds.
        return us.toDouble() / 1_000_000.0
    }
}
