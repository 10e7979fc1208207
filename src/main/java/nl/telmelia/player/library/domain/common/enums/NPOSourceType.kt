package nl.telmelia.player.library.domain.common.enums

/**
 * Stream formats the player can load.
 */
enum class NPOSourceType {
    Hls,
    Dash,
    Smooth,
    Progressive,
}
