package playedtracks;

/**
 * The key of PlayedTrackItemViewModel in the ViewModel map: its fully qualified class name.
 */
public abstract class PlayedTrackItemViewModelKey {
    public static String provide() {
        return "nl.obleria.npo.luister.playedtracks.PlayedTrackItemViewModel";
    }
}
