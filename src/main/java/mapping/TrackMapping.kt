/*
 * Copies Bitmovin audio tracks, audio and video qualities and subtitle tracks, field for field,
 * into the player library's info data classes.
 */
package mapping

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import media.AudioQualityInfo
import media.AudioTrackInfo
import media.SubtitleTrackInfo
import media.VideoQualityInfo

/**
 * Maps the player's tracks and qualities onto the player library's own types.
 */
fun AudioTrack.toAudioTrackInfo() = AudioTrackInfo(id, label, language)

fun AudioQuality.toAudioQualityInfo() = AudioQualityInfo(id, label, bitrate)

/**
 * A plain-function form of toAudioQualityInfo, usable as a function reference.
 */
fun mapAudioQuality(quality: AudioQuality) = quality.toAudioQualityInfo()

fun List<AudioQuality>.toNpoAudioQualities() = map { it.toAudioQualityInfo() }

fun SubtitleTrack.toSubtitleTrackInfo() = SubtitleTrackInfo(id, label, language, url)

fun mapVideoQuality(quality: VideoQuality) =
    VideoQualityInfo(quality.id, quality.label, quality.bitrate, quality.width, quality.height)

/**
 * Each element goes through mapVideoQuality, keeping list order.
 */
fun List<VideoQuality>.mapVideoQualities() = map(::mapVideoQuality)

/**
 * A null quality maps to null instead of throwing.
 */
fun VideoQuality?.toVideoQuality() = this?.let(::mapVideoQuality)
