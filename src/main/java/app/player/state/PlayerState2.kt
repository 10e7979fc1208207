/*
 * A closed set of player states: Playing and Seeking carry a float progress or position, and
 * Offline carries the offline-content exception behind it.
 */
package app.player.state

import nl.telmelia.player.library.domain.exception.NPOOfflineContentException

sealed class PlayerState2 {
    object Idle : PlayerState2()
    object Loading : PlayerState2()
    class Playing(val progress: Float) : PlayerState2()
    class Seeking(val position: Float) : PlayerState2()
    class Offline(val reason: NPOOfflineContentException) : PlayerState2()
    object Ended : PlayerState2()
}
