package nl.telmelia.tag.sdk

/**
 * Thrown by the SDK for an invalid setup or an event that lacks what its type requires.
 */
class NpoTagException(message: String) : RuntimeException(message)
