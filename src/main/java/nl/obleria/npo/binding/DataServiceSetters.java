/*
 * Gives a ChannelSelectionDialog its two services by assigning its package-visible fields
 * directly. Each setter overwrites any earlier value and performs no checks.
 */
package nl.obleria.npo.binding;

import nl.obleria.npo.data.service.ChannelRepository;
import nl.obleria.npo.data.service.TrackingManager;

public final class DataServiceSetters {
    public static void setChannelService(ChannelSelectionDialog view, ChannelRepository channelService) {
        view.channelService = channelService;
    }

    public static void setAnalyticsService(ChannelSelectionDialog view, TrackingManager analyticsService) {
        view.analyticsService = analyticsService;
    }
}
