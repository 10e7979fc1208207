package app.di;

import nl.obleria.npo.luister.podcast.category.overview.PodcastCategoryOverviewFragment;

/**
 * Injection entry point for PodcastCategoryOverviewFragment. The fragment component implements it.
 */
public interface PodcastCategoryOverviewFragmentInjector {
    void inject(PodcastCategoryOverviewFragment instance);
}
