/*
 * Writes a TrackingManager into AllSearchResultsFragment's analyticsService and a
 * PreferenceService into its searchService field; both assignments are unchecked, so null is
 * stored as passed.
 */
package nl.obleria.npo.luister.search;

import nl.obleria.npo.data.service.PreferenceService;
import nl.obleria.npo.data.service.TrackingManager;

public final class SearchFieldSetters {

  public static void injectSearchService(AllSearchResultsFragment fragment, TrackingManager analyticsService) {
    fragment.analyticsService = analyticsService;
  }

  public static void injectSearchHistory(AllSearchResultsFragment fragment, PreferenceService searchService) {
    fragment.searchService = searchService;
  }

}
