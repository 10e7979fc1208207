/*
 * States a player can report, from INITIAL through DESTROYED.
 */
package nl.obleria.npo.luister.data.model

enum class PlayerState {
    INITIAL,
    LOADING,
    READY,
    SEEKING,
    PLAYING,
    PAUSED,
    ERROR,
    FINISHED,
    INACTIVE,
    DESTROYED
}
