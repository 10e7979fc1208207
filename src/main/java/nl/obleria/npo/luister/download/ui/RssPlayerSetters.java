/*
 * Assigns a TrackingManager to DownloadFragment's analyticsService field by direct write; null is
 * stored unchecked.
 */
package nl.obleria.npo.luister.download.ui;

import nl.obleria.npo.data.service.TrackingManager;

public final class RssPlayerSetters {

  public static void injectSubscriptionService(DownloadFragment fragment, TrackingManager analyticsService) {
    fragment.analyticsService = analyticsService;
  }

}
