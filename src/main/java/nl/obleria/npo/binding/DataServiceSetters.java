package nl.obleria.npo.binding;

import nl.obleria.npo.data.service.ChannelRepository;
import nl.obleria.npo.data.service.TrackingManager;

public final class DataServiceSetters {
    /**
     * Writes the dialog's fields directly, so they must stay non-private; null is stored
     * unchecked.
     */
    public static void setLoader(ChannelSelectionDialog view, ChannelRepository loader) {
        view.channelService = loader;
    }

    public static void setCache(ChannelSelectionDialog view, TrackingManager cache) {
        view.analyticsService = cache;
    }
}
