package app.di;

import nl.obleria.npo.luister.podcast.detail.PodcastDetailFragment;

/**
 * Injection entry point for PodcastDetailFragment. The fragment component implements it.
 */
public interface PodcastDetailFragmentInjector {
    void inject(PodcastDetailFragment instance);
}
