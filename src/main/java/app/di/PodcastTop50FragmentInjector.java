package app.di;

import nl.obleria.npo.luister.podcast.top50.PodcastTop50Fragment;

/**
 * Injection entry point for PodcastTop50Fragment. The fragment component implements it.
 */
public interface PodcastTop50FragmentInjector {
    void inject(PodcastTop50Fragment instance);
}
