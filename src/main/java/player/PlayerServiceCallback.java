/*
 * Declares one hook through which a running PlayerService is handed to whatever implements it.
 */
package player;

import nl.obleria.npo.luister.player.PlayerService;

public interface PlayerServiceCallback {
    void attachToService(PlayerService service);
}
