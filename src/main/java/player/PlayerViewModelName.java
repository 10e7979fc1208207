/*
 * Returns the fully qualified class name of the player view model as a fixed string.
 */
package player;

public abstract class PlayerViewModelName {
    public static String getViewModelClassName() {
        return "nl.obleria.npo.luister.player.PlayerViewModel";
    }
}
