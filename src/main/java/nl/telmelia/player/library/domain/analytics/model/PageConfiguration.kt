package nl.telmelia.player.library.domain.analytics.model

/**
 * The page a player's analytics are tracked under.
 */
data class PageConfiguration(val pageName: String)
