/*
 * Static injectors for LuisterSearchFragment: the TrackingManager goes to analyticsService and the
 * PreferenceService to dataService, each a plain field write with no validation.
 */
package nl.obleria.npo.luister.search;

import nl.obleria.npo.data.service.PreferenceService;
import nl.obleria.npo.data.service.TrackingManager;

public final class SearchViewFieldSetters {

  public static void injectSearchService(LuisterSearchFragment fragment, TrackingManager analyticsService) {
    fragment.analyticsService = analyticsService;
  }

  public static void injectSearchHistory(LuisterSearchFragment fragment, PreferenceService dataService) {
    fragment.dataService = dataService;
  }

}
