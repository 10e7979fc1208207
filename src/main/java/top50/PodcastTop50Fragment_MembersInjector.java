/*
 * Assigns an AnalyticsService to the analyticsService field of a PodcastTop50Fragment through one
 * static method; the private constructor leaves that method as the class's only use.
 */
package top50;

import nl.obleria.npo.luister.data.service.AnalyticsService;
import nl.obleria.npo.luister.podcast.top50.PodcastTop50Fragment;

/**
 * Writes the injected fields of {@link PodcastTop50Fragment}.
 */
public final class PodcastTop50Fragment_MembersInjector {
    private PodcastTop50Fragment_MembersInjector() {
    }

    public static void setAnalyticsService(PodcastTop50Fragment instance, AnalyticsService analyticsService) {
        instance.analyticsService = analyticsService;
    }
}
