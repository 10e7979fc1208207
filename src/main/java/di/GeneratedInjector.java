package di;

import nl.obleria.npo.luister.data.service.FirebasePushNotificationService;

/**
 * Injection entry point for the push service. The service component implements it.
 */
public interface GeneratedInjector {
    void inject(FirebasePushNotificationService service);
}
