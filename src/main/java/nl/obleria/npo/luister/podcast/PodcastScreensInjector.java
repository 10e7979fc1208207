package nl.obleria.npo.luister.podcast;

import nl.obleria.npo.luister.podcast.category.overview.PodcastCategoryOverviewFragment;
import nl.obleria.npo.luister.podcast.overview.PodcastOverviewFragment;
import nl.obleria.npo.luister.podcast.top50.PodcastTop50Fragment;
import nl.obleria.npo.luister.programs.ProgramsFragment;

/**
 * Injection entry points of the podcast and programme screens, as the component's inject overloads.
 */
public interface PodcastScreensInjector {
    void inject(PodcastCategoryOverviewFragment instance);

    void inject(PodcastOverviewFragment instance);

    void inject(PodcastTop50Fragment instance);

    void inject(ProgramsFragment instance);
}
