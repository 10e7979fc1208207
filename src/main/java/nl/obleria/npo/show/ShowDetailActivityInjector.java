/*
 * Static helpers assign a MetadataRepository and a ChannelRepository to a ShowDetailActivity.
 * injectPlayer writes the bookmarkModel field, and injectChannelService writes channelService. The
 * two calls are independent of each other.
 */
package nl.obleria.npo.show;

import com.dratarel.esap.player.metadata.MetadataRepository;

import nl.obleria.npo.data.service.ChannelRepository;

public final class ShowDetailActivityInjector {

    public static void injectPlayer(ShowDetailActivity activity, MetadataRepository bookmarkModel) {
        activity.bookmarkModel = bookmarkModel;
    }

    public static void injectChannelService(ShowDetailActivity activity, ChannelRepository channelService) {
        activity.channelService = channelService;
    }
}
