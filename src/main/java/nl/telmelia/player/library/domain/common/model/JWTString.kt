package nl.telmelia.player.library.domain.common.model

/**
 * A wrapper for a JWT string
 */
@JvmInline
value class JWTString(val value: String)
