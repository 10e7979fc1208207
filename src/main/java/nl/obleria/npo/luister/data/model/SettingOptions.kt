/*
 * Lists the settings entries, each paired with the string resource for its title.
 */
package nl.obleria.npo.luister.data.model

import nl.obleria.npo.luister.R

enum class SettingOptions(val titleRes: Int) {
    AUDIO_QUALITY(R.string.audio_quality),
    THEME(R.string.dark_theme),
}
