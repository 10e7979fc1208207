package nl.obleria.npo.luister;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.di.SplashActivityInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class SplashActivityBase extends AppCompatActivity implements vb.b_2 {
  /**
   * Volatile so the unlocked first check in getComponentManager() sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Keeps the injector to at most one run per activity instance.
   */
  private boolean injected = false;

  SplashActivityBase() {
    // Registered in the constructor so the listener exists before the context becomes available.
    registerInjectionListener();
  }

  /**
   * Lazily creates the component manager, guarded by double-checked locking.
   */
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Set before the injector call, so a re-entrant call does not inject a second time.
      injected = true;
      ((SplashActivityInjector) b()).inject(
              ((SplashActivity) vb.d_2.a(this)));
    }
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new c.b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  /**
   * Returns the component held by the component manager.
   */
  @Override
  public final Object b() {
    return getComponentManager().b();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return tb.a_2.a(this,
              super.getDefaultViewModelProviderFactory());
    }

  /**
   * Creates the component manager for this activity; getComponentManager() caches the result.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }
}
