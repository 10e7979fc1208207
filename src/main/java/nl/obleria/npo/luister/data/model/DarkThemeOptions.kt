/*
 * Three dark-theme choices, each carrying the string resource id that getTitleResId returns.
 */
package nl.obleria.npo.luister.data.model

import nl.obleria.npo.luister.R

enum class DarkThemeOptions(private val titleResId: Int) {
    AUTOMATIC(R.string.theme_option_automatic),
    ON(R.string.theme_option_dark_on),
    OFF(R.string.theme_option_dark_off),
    ;

    fun getTitleResId() = titleResId
}
