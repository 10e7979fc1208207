/*
 * Player listener with a mute-state callback; EventDispatcher registers such listeners ahead of
 * the others.
 */
package nl.prinerio.player.ads;

import nl.prinerio.player.Player2;

public interface MuteListener extends Player2.PlayerListener {
    void onMuteChanged(boolean z);
}
