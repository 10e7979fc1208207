/*
 * Declares one hook through which a PlayerControlSheetFragment is handed to whatever implements
 * it.
 */
package player;

import nl.obleria.npo.luister.player.PlayerControlSheetFragment;

public interface PlayerControlSheetCallback {
    void bindControlSheet(PlayerControlSheetFragment fragment);
}
