/*
 * Snapshot of player state, position, duration and visible percentage.
 */
package ad.vast.tracking

data class PlayerProgressState(val playerState: PlayerState,
                               val position: Long,
                               val duration: Long,
                               val percentVisible: Int)
