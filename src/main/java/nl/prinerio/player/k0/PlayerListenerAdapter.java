/*
 * Abstract base implementing Player2.PlayerListener, adding no members of its own.
 */
package nl.prinerio.player.k0;

import nl.prinerio.player.Player2;

public abstract class PlayerListenerAdapter implements Player2.PlayerListener {
}
