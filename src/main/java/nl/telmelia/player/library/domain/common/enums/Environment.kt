package nl.telmelia.player.library.domain.common.enums

/**
 * Backend environment the player library talks to; each has its own stream-link host.
 */
enum class Environment {
    TEST,
    ACC,
    PROD,
}
