/*
 * Static setters that write an AnalyticsService and a DataStoreManager straight into
 * NpoApplication's fields, without null checks; calling one again simply overwrites the field.
 */
package app.di;

import nl.obleria.npo.luister.NpoApplication;
import nl.obleria.npo.luister.data.service.AnalyticsService;
import nl.obleria.npo.luister.data.service.DataStoreManager;

public abstract class NpoApplicationInjections {
    public static void setAnalyticsService(NpoApplication npoApplication, AnalyticsService analyticsService) {
        npoApplication.analyticsService = analyticsService;
    }

    public static void setDataStoreManager(NpoApplication npoApplication, DataStoreManager dataStoreManager) {
        npoApplication.dataStoreManager = dataStoreManager;
    }
}
