/*
 * Writes the channel service into a GuideFragment's field through one static setter; the private
 * constructor keeps the class from being instantiated.
 */
package guide;

import nl.obleria.npo.luister.data.service.ChannelService;
import nl.obleria.npo.luister.guide.GuideFragment;

/**
 * Writes the injected fields of {@link GuideFragment}.
 */
public final class GuideFragment_MembersInjector {
    private GuideFragment_MembersInjector() {
    }

    public static void setChannelService(GuideFragment instance, ChannelService channelService) {
        instance.channelService = channelService;
    }
}
