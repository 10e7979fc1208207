/*
 * Assigns a TrackingManager to CategoryDetailFragment's analyticsService field by direct write; a
 * null argument is stored as given.
 */
package nl.obleria.npo.luister.category.detail;

import nl.obleria.npo.data.service.TrackingManager;

public final class QueuePlayerSetters {

  public static void injectAnalyticsService(CategoryDetailFragment fragment, TrackingManager analyticsService) {
    fragment.analyticsService = analyticsService;
  }

}
