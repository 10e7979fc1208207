/*
 * Hands the player service to its component before LifecycleService's own creation runs, using a
 * component manager created once under a lock and an injected flag that keeps the hand-over to one
 * run per instance.
 */
package nl.obleria.npo.luister.player;

import androidx.lifecycle.LifecycleService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import player.PlayerServiceCallback;

/**
 * Hilt base that injects the player service's members before LifecycleService starts.
 */
public abstract class HiltPlayerServiceBase extends LifecycleService implements GeneratedComponentManager<Object> {
  private volatile ServiceComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  protected void inject() {
    if (!injected) {
      injected = true;
      ((PlayerServiceCallback) generatedComponent()).attachToService(UnsafeCasts.<PlayerService>unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    // Runs before super.onCreate so members are in place before LifecycleService dispatches
    // ON_CREATE to its observers.
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}
