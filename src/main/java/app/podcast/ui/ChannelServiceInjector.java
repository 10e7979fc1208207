/*
 * Injects a ChannelService into a PodcastCategoriesFragment by assigning its field directly, so
 * that field must be public for this class to reach it.
 */
package app.podcast.ui;

import nl.obleria.npo.luister.data.service.ChannelService;
import nl.obleria.npo.luister.podcast.category.PodcastCategoriesFragment;

public abstract class ChannelServiceInjector {

    // Assigns the ChannelService to the fragment's channelService field.
    public static void injectChannelService(PodcastCategoriesFragment target,
        ChannelService channelService) {
        target.channelService = channelService;
    }
}
