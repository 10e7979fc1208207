/*
 * Static helpers assign a TrackingManager and a ChannelRepository to a GuideDateFragment's fields.
 * The two calls are independent, and each replaces any value the field already held.
 */
package nl.obleria.npo.guide.date;

import nl.obleria.npo.data.service.ChannelRepository;
import nl.obleria.npo.data.service.TrackingManager;

public final class PlaybackInjector {

    public static void injectAnalyticsService(GuideDateFragment fragment, TrackingManager analyticsService) {
        fragment.analyticsService = analyticsService;
    }

    public static void injectChannelService(GuideDateFragment fragment, ChannelRepository channelService) {
        fragment.channelService = channelService;
    }
}
