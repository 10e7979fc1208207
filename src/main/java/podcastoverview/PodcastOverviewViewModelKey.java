package podcastoverview;

/**
 * The key of PodcastOverviewViewModel in the ViewModel map: its fully qualified class name.
 */
public abstract class PodcastOverviewViewModelKey {
    public static String provide() {
        return "nl.obleria.npo.luister.podcast.overview.PodcastOverviewViewModel";
    }
}
