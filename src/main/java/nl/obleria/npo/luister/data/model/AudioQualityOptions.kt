/*
 * Lists the three stream quality choices, each pairing a bitrate value with the string resource
 * shown as its title.
 */
package nl.obleria.npo.luister.data.model

import androidx.annotation.StringRes
import nl.obleria.npo.luister.R

/**
 * User option between high- and lowbandwidth streams 
 */
enum class AudioQualityOptions (
    val bitrate: Long,
    @StringRes val titleResId: Int,
) {
    LOW(64, R.string.audio_quality_low),
    NORMAL(92, R.string.audio_quality_normal),
    HIGH(196, R.string.audio_quality_high),
}
