/*
 * Holds the messages PlaybackBinder handles: an Attach request naming a player to take over, and a
 * Success outcome. Each carries a sync mode and a ready callback.
 */
package com.dratarel.esap.sonos

import com.dratarel.esap.player.Player
import com.dratarel.esap.player.PlayerController

open class PlaybackAction {
    sealed class Request {
        class Attach protected constructor() : Request() {
            var player: PlayerController? = null
                private set
            /**
             * The properties can only be read from outside. PlaybackBinder uses REPLACE when state
             * is null.
             */
            var state: Player.SyncMode? = null
                private set
            var onReady: (() -> Unit)? = null
                private set
        }
    }

    sealed class Outcome {
        class Success protected constructor() : Outcome() {
            var state: Player.SyncMode? = null
                private set
            var onReady: (() -> Unit)? = null
                private set
        }
    }
}
