package app.podcast.ui;

import nl.obleria.npo.luister.podcast.category.PodcastCategoriesFragment;

/**
 * Only PodcastCategoriesFragment can be injected through this interface.
 */
public interface PodcastCategoriesInjector {

    // Performs member injection on the given fragment.
    void injectFragment(PodcastCategoriesFragment target);
}
