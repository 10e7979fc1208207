/*
 * Base class for a Firebase messaging service that gets its dependencies through Hilt. onCreate
 * injects the service before calling super, and the component manager behind injection is created
 * on first use.
 */
package nl.obleria.npo.luister.data.service;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import di.GeneratedInjector;

public abstract class HiltPushNotificationService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
  /**
   * Created lazily by getComponentManager; it is volatile so the double-checked lock there sees a
   * fully built manager.
   */
  private volatile ServiceComponentManager hiltComponentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltPushNotificationService() {
  }

  protected void inject() {
    // The flag makes injection run at most once per instance, however often inject is called.
    if (!injected) {
      injected = true;
      ((GeneratedInjector) generatedComponent()).inject(UnsafeCasts.<FirebasePushNotificationService>unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  public final ServiceComponentManager getComponentManager() {
    if (hiltComponentManager == null) {
      synchronized (componentLock) {
        if (hiltComponentManager == null) {
          hiltComponentManager = createComponentManager();
        }
      }
    }
    return hiltComponentManager;
  }
}
