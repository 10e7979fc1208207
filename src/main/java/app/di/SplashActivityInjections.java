/*
 * Static setter that writes a DataStoreManager straight into SplashActivity's field, overwriting
 * any earlier value without a null check.
 */
package app.di;

import nl.obleria.npo.luister.SplashActivity;
import nl.obleria.npo.luister.data.service.DataStoreManager;

public abstract class SplashActivityInjections {
    public static void setDataStoreManager(SplashActivity splashActivity, DataStoreManager dataStoreManager) {
        splashActivity.dataStoreManager = dataStoreManager;
    }
}
