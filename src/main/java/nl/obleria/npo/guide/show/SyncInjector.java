/*
 * Static helpers assign a TrackingManager and a ChannelRepository to a ShowListFragment's fields.
 * The two calls are independent, and each replaces any value the field already held.
 */
package nl.obleria.npo.guide.show;

import nl.obleria.npo.data.service.ChannelRepository;
import nl.obleria.npo.data.service.TrackingManager;

public final class SyncInjector {

    public static void injectAnalyticsService(ShowListFragment fragment, TrackingManager analyticsService) {
        fragment.analyticsService = analyticsService;
    }

    public static void injectChannelService(ShowListFragment fragment, ChannelRepository channelService) {
        fragment.channelService = channelService;
    }
}
