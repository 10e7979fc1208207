/*
 * Player states for an item: idle, previously played with a saved position, playing with position
 * and duration, or completed.
 */
package nl.obleria.npo.luister.podcast.detail

sealed class PlayerState2 {
    object Idle : PlayerState2()
    data class IsPreviouslyPlayed(val savedPosition: Long, val duration: Long) : PlayerState2()
    data class IsPlaying(
        val position: Long,
        val duration: Long,
        val active: Boolean,
    ) : PlayerState2()

    object Completed : PlayerState2()
}
