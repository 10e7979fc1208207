/*
 * A static helper stores a TrackingManager in a DownloadsListFragment's analyticsService field,
 * replacing any earlier value.
 */
package nl.obleria.npo.queue.downloadlist;

import nl.obleria.npo.data.service.TrackingManager;

public final class QueueServiceInjector {

    public static void injectAnalyticsService(DownloadsListFragment fragment, TrackingManager analyticsService) {
        fragment.analyticsService = analyticsService;
    }
}
