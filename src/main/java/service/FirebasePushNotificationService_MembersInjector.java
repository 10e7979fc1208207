/*
 * Static helper that stores a DataStoreManager in a FirebasePushNotificationService's
 * dataStoreManager field, replacing any value it held.
 */
package service;

import nl.obleria.npo.luister.data.service.DataStoreManager;
import nl.obleria.npo.luister.data.service.FirebasePushNotificationService;

public final class FirebasePushNotificationService_MembersInjector {

    public static void setDataStoreManager(FirebasePushNotificationService instance, DataStoreManager dataStoreManager) {
        instance.dataStoreManager = dataStoreManager;
    }
}
