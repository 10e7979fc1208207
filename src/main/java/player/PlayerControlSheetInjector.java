/*
 * Sets the channelService field of an already created PlayerControlSheetFragment directly,
 * replacing any earlier value without checks.
 */
package player;

import nl.obleria.npo.luister.data.service.ChannelService;
import nl.obleria.npo.luister.player.PlayerControlSheetFragment;

public abstract class PlayerControlSheetInjector {
    public static void setChannelService(PlayerControlSheetFragment instance, ChannelService channelService) {
        instance.channelService = channelService;
    }
}
