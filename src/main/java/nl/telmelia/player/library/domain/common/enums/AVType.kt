package nl.telmelia.player.library.domain.common.enums

/**
 * Audio or video. The text form ("audio", "video") is what source metadata and analytics carry, and
 * what is read back from them.
 */
enum class AVType(private val value: String) {
    AUDIO("audio"),
    VIDEO("video");

    override fun toString(): String = value
}
