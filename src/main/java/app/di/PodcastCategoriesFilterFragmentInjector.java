package app.di;

import nl.obleria.npo.luister.podcast.overview.filter.PodcastCategoriesFilterFragment;

/**
 * Injection entry point for PodcastCategoriesFilterFragment. The fragment component implements it.
 */
public interface PodcastCategoriesFilterFragmentInjector {
    void inject(PodcastCategoriesFilterFragment instance);
}
