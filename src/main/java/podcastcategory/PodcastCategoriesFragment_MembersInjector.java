/*
 * Static helper that stores a ChannelService in a PodcastCategoriesFragment's channelService
 * field; the private constructor keeps it from being instantiated.
 */
package podcastcategory;

import nl.obleria.npo.luister.data.service.ChannelService;
import nl.obleria.npo.luister.podcast.category.PodcastCategoriesFragment;

/**
 * Writes the injected fields of {@link PodcastCategoriesFragment}.
 */
public final class PodcastCategoriesFragment_MembersInjector {
    private PodcastCategoriesFragment_MembersInjector() {
    }

    public static void injectChannelService(PodcastCategoriesFragment instance, ChannelService channelService) {
        // A plain field write that overwrites any earlier value and does no null check.
        instance.channelService = channelService;
    }
}
