package nl.obleria.npo.top2000;

import nl.obleria.npo.data.service.ChannelRepository;

public final class Top2000PlaylistActivityInjector {

    /**
     * Stores the channel repository in the activity's channelService field.
     */
    public static void injectChannelService(Top2000PlaylistActivity activity, ChannelRepository channelService) {
        activity.channelService = channelService;
    }
}
