package playedtracks;

/**
 * The key of PlayedTracksViewModel in the ViewModel map: its fully qualified class name.
 */
public abstract class PlayedTracksViewModelKey {
    public static String provide() {
        return "nl.obleria.npo.luister.playedtracks.PlayedTracksViewModel";
    }
}
