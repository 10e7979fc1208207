/*
 * Player settings whose defaults are autoplay off and the UI flag on.
 */
package nl.telmelia.player.library.presentation.model

data class NPOPlayerConfig(
    val autoPlayEnabled: Boolean = false,
    val isUiEnabled: Boolean = true,
)
