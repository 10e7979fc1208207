/*
 * Writes a TrackingManager into PodcastListFragment's analyticsService and a PreferenceService
 * into its preferenceService; the two injectors touch separate fields, so their call order does
 * not matter.
 */
package nl.obleria.npo.luister.home.podcastlist;

import nl.obleria.npo.data.service.PreferenceService;
import nl.obleria.npo.data.service.TrackingManager;

public final class HomeSectionFieldSetters {

  public static void injectSectionService(PodcastListFragment fragment, TrackingManager analyticsService) {
    fragment.analyticsService = analyticsService;
  }

  public static void injectSectionHistory(PodcastListFragment fragment, PreferenceService preferenceService) {
    fragment.preferenceService = preferenceService;
  }

}
