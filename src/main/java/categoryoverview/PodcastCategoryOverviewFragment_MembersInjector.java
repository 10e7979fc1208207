/*
 * Writes the injected channelService into a PodcastCategoryOverviewFragment from outside the
 * class. setChannelService assigns the given value directly, replacing any earlier one.
 */
package categoryoverview;

import nl.obleria.npo.luister.data.service.ChannelService;
import nl.obleria.npo.luister.podcast.category.overview.PodcastCategoryOverviewFragment;

/**
 * Writes the injected fields of {@link PodcastCategoryOverviewFragment}.
 */
public final class PodcastCategoryOverviewFragment_MembersInjector {
    private PodcastCategoryOverviewFragment_MembersInjector() {
    }

    public static void setChannelService(PodcastCategoryOverviewFragment instance, ChannelService channelService) {
        instance.channelService = channelService;
    }
}
