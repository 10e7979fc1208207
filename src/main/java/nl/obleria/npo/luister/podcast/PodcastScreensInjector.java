package nl.obleria.npo.luister.podcast;

import nl.obleria.npo.luister.podcast.category.overview.PodcastCategoryOverviewFragment;
import nl.obleria.npo.luister.podcast.detail.PodcastDetailFragment;
import nl.obleria.npo.luister.podcast.overview.PodcastOverviewFragment;
import nl.obleria.npo.luister.podcast.overview.filter.PodcastCategoriesFilterFragment;
import nl.obleria.npo.luister.podcast.top50.PodcastTop50Fragment;
import nl.obleria.npo.luister.programs.ProgramsFragment;

/**
 * Injection entry points of the podcast and programme screens, as the component's inject overloads
 * (the detail and filter screens have no injected fields).
 */
public interface PodcastScreensInjector {
    void inject(PodcastCategoriesFilterFragment instance);

    void inject(PodcastCategoryOverviewFragment instance);

    void inject(PodcastDetailFragment instance);

    void inject(PodcastOverviewFragment instance);

    void inject(PodcastTop50Fragment instance);

    void inject(ProgramsFragment instance);
}
