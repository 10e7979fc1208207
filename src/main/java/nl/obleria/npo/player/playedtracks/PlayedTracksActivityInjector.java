/*
 * A static helper stores a ChannelRepository in a PlayedTracksActivity's channelService field,
 * replacing any earlier value.
 */
package nl.obleria.npo.player.playedtracks;

import nl.obleria.npo.data.service.ChannelRepository;

public final class PlayedTracksActivityInjector {

    public static void injectChannelService(PlayedTracksActivity activity, ChannelRepository channelService) {
        activity.channelService = channelService;
    }
}
