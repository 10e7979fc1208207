package app.di;

import nl.obleria.npo.luister.podcast.overview.PodcastOverviewFragment;

/**
 * Injection entry point for PodcastOverviewFragment. The fragment component implements it.
 */
public interface PodcastOverviewFragmentInjector {
    void inject(PodcastOverviewFragment instance);
}
