/*
 * Static helper that stores a ChannelService in a PodcastOverviewFragment's channelService field;
 * the private constructor keeps it from being instantiated.
 */
package podcastoverview;

import nl.obleria.npo.luister.data.service.ChannelService;
import nl.obleria.npo.luister.podcast.overview.PodcastOverviewFragment;

/**
 * Writes the injected fields of {@link PodcastOverviewFragment}.
 */
public final class PodcastOverviewFragment_MembersInjector {
    private PodcastOverviewFragment_MembersInjector() {
    }

    public static void setChannelService(PodcastOverviewFragment instance, ChannelService channelService) {
        // A plain field write that overwrites any earlier value and does no null check.
        instance.channelService = channelService;
    }
}
