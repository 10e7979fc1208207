package playerinfo;

/**
 * The key of PlayerPlayedTracksViewModel in the ViewModel map: its fully qualified class name.
 */
public abstract class PlayerPlayedTracksViewModelKey {
    public static String provide() {
        return "nl.obleria.npo.luister.player.info.PlayerPlayedTracksViewModel";
    }
}
