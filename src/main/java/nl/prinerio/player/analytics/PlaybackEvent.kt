/*
 * Lists playback actions, each with the lowercase text that toString returns. eventNumber gives 2
 * for BEGIN_PAUSE, 3 for END_PAUSE and 1 for every other action.
 */
package nl.prinerio.player.analytics

enum class PlaybackEvent(val value: String) {
    PLAY("play"),
    BEGIN_PAUSE("begin_pause"),
    END_PAUSE("end_pause"),
    RESUME("resume"),
    PAUSE("pause"),
    STOP("stop"),
    MOVE("move"),
    BUFFER_START("buffer_start"),
    BUFFER_END("buffer_end"),
    PROGRESS_25("progress_25"),
    PROGRESS_50("progress_50"),
    PROGRESS_75("progress_75"),
    PROGRESS_90("progress_90");

    override fun toString(): String {
        return value
    }

    fun eventNumber(): Int =
        when (this) {
            BEGIN_PAUSE -> 2
            END_PAUSE -> 3
            else -> 1
        }
}
