package nl.prinerio.player.plugin.cast

/**
 * Implemented by the application: the id of the Cast receiver application to connect to.
 */
interface CastAppIdProvider {
    fun getCastReceiverAppId(): String
}
