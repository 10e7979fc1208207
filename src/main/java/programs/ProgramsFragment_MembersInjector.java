/*
 * Static helper that stores a ChannelService in a ProgramsFragment's channelService field,
 * overwriting any earlier value; it cannot be instantiated.
 */
package programs;

import nl.obleria.npo.luister.data.service.ChannelService;
import nl.obleria.npo.luister.programs.ProgramsFragment;

/**
 * Writes the injected fields of {@link ProgramsFragment}.
 */
public final class ProgramsFragment_MembersInjector {
    private ProgramsFragment_MembersInjector() {
    }

    public static void setChannelService(ProgramsFragment instance, ChannelService channelService) {
        instance.channelService = channelService;
    }
}
