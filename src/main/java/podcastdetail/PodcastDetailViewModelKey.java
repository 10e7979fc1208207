package podcastdetail;

/**
 * The key of PodcastDetailViewModel in the ViewModel map: its fully qualified class name.
 */
public abstract class PodcastDetailViewModelKey {
    public static String provide() {
        return "nl.obleria.npo.luister.podcast.detail.PodcastDetailViewModel";
    }
}
