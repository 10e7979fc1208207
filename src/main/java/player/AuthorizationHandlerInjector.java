/*
 * Assigns dependencies straight into an existing AuthorizationHandler's fields after it is
 * constructed. The two setters are independent, so their order does not matter, and a later call
 * overwrites the earlier value.
 */
package player;

import service.NetworkConnectionManager;

import nl.obleria.npo.luister.data.service.DataStoreManager;
import nl.obleria.npo.luister.player.AuthorizationHandler;

public abstract class AuthorizationHandlerInjector {
    /**
     * Writes the field with no null check, so passing null clears it.
     */
    public static void setDataStoreManager(AuthorizationHandler instance, DataStoreManager dataStoreManager) {
        instance.dataStoreManager = dataStoreManager;
    }

    public static void setNetworkConnectionManager(AuthorizationHandler instance, NetworkConnectionManager networkConnectionManager) {
        instance.networkConnectionManager = networkConnectionManager;
    }
}
