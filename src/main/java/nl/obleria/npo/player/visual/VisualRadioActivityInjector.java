/*
 * A static helper stores a ChannelRepository in a VisualRadioActivity's channelService field,
 * replacing any earlier value.
 */
package nl.obleria.npo.player.visual;

import nl.obleria.npo.data.service.ChannelRepository;

public final class VisualRadioActivityInjector {

    public static void injectChannelService(VisualRadioActivity activity, ChannelRepository channelService) {
        activity.channelService = channelService;
    }
}
