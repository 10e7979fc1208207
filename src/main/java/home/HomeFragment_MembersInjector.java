/*
 * Writes the analytics service and the favourites manager into a HomeFragment's fields, one static
 * setter each. The setters touch separate fields, so they can run in either order. The private
 * constructor keeps the class from being instantiated.
 */
package home;

import nl.obleria.npo.luister.data.service.AnalyticsService;
import nl.obleria.npo.luister.favorites.FavoritesManager;
import nl.obleria.npo.luister.home.HomeFragment;

/**
 * Writes the injected fields of {@link HomeFragment}.
 */
public final class HomeFragment_MembersInjector {
    private HomeFragment_MembersInjector() {
    }

    public static void setAnalyticsService(HomeFragment instance, AnalyticsService analyticsService) {
        instance.analyticsService = analyticsService;
    }

    public static void setFavoritesManager(HomeFragment instance, FavoritesManager favoritesManager) {
        instance.favoritesManager = favoritesManager;
    }
}
