package app.model

import java.io.Serializable

/**
 * A radio channel: one of the app's main channels or a theme channel of the selected one.
 */
data class Channel(
    val identifier: String,
    val name: String,
    val slug: String,
    val playStoreAppName: String,
    val playStoreLink: String,
    val isThemeChannel: Boolean = false,
) : Serializable
