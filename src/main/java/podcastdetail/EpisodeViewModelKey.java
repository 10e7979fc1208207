package podcastdetail;

/**
 * The key of EpisodeViewModel in the ViewModel map: its fully qualified class name.
 */
public abstract class EpisodeViewModelKey {
    public static String provide() {
        return "nl.obleria.npo.luister.podcast.detail.EpisodeViewModel";
    }
}
