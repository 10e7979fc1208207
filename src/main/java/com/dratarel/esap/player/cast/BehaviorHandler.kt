package com.dratarel.esap.player.cast

import com.dratarel.esap.player.Player.SyncMode
import com.dratarel.esap.player.PlayerController
import com.dratarel.esap.player.queue.PlayerQueue

/**
 * Decides for a [CastSessionController] how players and queues are synchronized with the cast session.
 * See docs of [applyPlayerState] and [applyQueueState].
 */
open class BehaviorHandler {

    /**
     * Must be overridden. Called when a remote media client is attached; pass a [PlayerCommand] to
     * [behaviorCallback] to activate a player or the cast player itself.
     */
    open fun observe(behaviorCallback: (playerCommand: PlayerCommand) -> Unit): Unit = throw NullPointerException()

    /**
     * Indicate here how to react when the queue on the cast device changes from [previousQueue] to [queueState].
     * This is for instance useful when the local player should show the same queue as on the Chromecast.
     */
    open fun applyQueueState(
        queueState: PlayerQueue.State,
        previousQueue: PlayerQueue.State?,
        behaviorCallback: (command: QueueCommand) -> Unit
    ) {
        // By default the local player's queue is left untouched, whatever the cast device's queue
        // becomes.
        behaviorCallback(QueueCommand.NoQueueChange)
    }

    /**
     * Indicate here how the cast player takes over from [player] when it is released while a cast session
     * is connected.
     */
    open fun applyPlayerState(player: PlayerController, behaviorCallback: (command: SwitchCommand) -> Unit) {
        // By default the released player is handed to the cast player with SyncMode.KEEP and no
        // extra callback.
        behaviorCallback(SwitchCommand.SwitchTo(SyncMode.KEEP, null))
    }

    /**
     * Called from CastSessionController.reset when the remote client goes away. The default has no
     * state to clear.
     */
    open fun reset() {

    }

    /**
     * CastSessionController resolves Activate's player through PlayerSwitcher,
     * LifecycleAwareActivePlayer or ConnectedPlayer to an ObservablePlayer, and ignores it
     * otherwise. Deactivate makes the cast player itself active.
     */
    sealed class PlayerCommand {
        class Activate(val player: PlayerController, val syncMode: SyncMode, val callback: (() -> Unit)? = null) : PlayerCommand()
        class Deactivate : PlayerCommand()
    }

    sealed class QueueCommand {
        class QueueActivate protected constructor() : QueueCommand() {
            constructor(player: PlayerController, syncMode: SyncMode, callback: (() -> Unit)? = null) : this() {
                this.player = player
                this.syncMode = syncMode
                this.callback = callback
            }

            lateinit var player: PlayerController
                private set
            lateinit var syncMode: SyncMode
                private set
            var callback: (() -> Unit)? = null
                private set
        }

        object NoQueueChange : QueueCommand()
    }

    sealed class SwitchCommand {
        /**
         * CastSessionController runs callback after the cast player has been told to play.
         */
        class SwitchTo(val syncMode: SyncMode, val callback: (() -> Unit)?) : SwitchCommand()
    }
}
