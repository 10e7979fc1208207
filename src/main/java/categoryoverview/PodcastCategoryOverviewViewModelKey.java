package categoryoverview;

/**
 * The key of PodcastCategoryOverviewViewModel in the ViewModel map: its fully qualified class name.
 */
public abstract class PodcastCategoryOverviewViewModelKey {
    public static String provide() {
        return "nl.obleria.npo.luister.podcast.category.overview.PodcastCategoryOverviewViewModel";
    }
}
