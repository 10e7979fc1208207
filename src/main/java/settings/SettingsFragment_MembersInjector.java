/*
 * Static helper that stores a ChannelService in a SettingsFragment's channelService field,
 * overwriting any earlier value; it cannot be instantiated.
 */
package settings;

import nl.obleria.npo.luister.data.service.ChannelService;
import nl.obleria.npo.luister.settings.SettingsFragment;

/**
 * Writes the injected fields of {@link SettingsFragment}.
 */
public final class SettingsFragment_MembersInjector {
    private SettingsFragment_MembersInjector() {
    }

    public static void setChannelService(SettingsFragment instance, ChannelService channelService) {
        instance.channelService = channelService;
    }
}
