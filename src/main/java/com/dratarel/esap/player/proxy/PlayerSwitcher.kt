/*
 * Stops the current target before handing a different player to the base setPlayer; passing the
 * same instance, or this switcher itself, returns without change.
 */
package com.dratarel.esap.player.proxy

import com.dratarel.esap.core.binding.invoke
import com.dratarel.esap.player.Player
import com.dratarel.esap.player.PlayerController

class PlayerSwitcher : ProxyPlayer() {
    override fun setPlayer(player: PlayerController?, syncMode: Player.SyncMode, onComplete: (() -> Unit)?) {
        if (player == this || player === this.player) {
            return
        }
        val oldPlayer = this.player
        oldPlayer?.stop?.invoke()
        super.setPlayer(player, syncMode, onComplete)
    }

}
