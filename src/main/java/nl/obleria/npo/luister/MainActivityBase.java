/*
 * Sets up dependency injection for the main activity. The constructor registers a listener that
 * calls inject() once a context exists, and inject() fills the MainActivity subclass from the
 * activity component. That component comes from a lazily built manager that generatedComponent()
 * and injection share. getDefaultViewModelProviderFactory() lets the Hilt activity factory sit in
 * front of the default one.
 */
package nl.obleria.npo.luister;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.di.MainActivityInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MainActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * volatile lets the unlocked first check in getComponentManager() see a fully constructed
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before the injector call, so any later inject() is a no-op and members are injected at
   * most once.
   */
  private boolean injected = false;

  MainActivityBase() {
    // Registering in the constructor, before onCreate, makes the listener fire during onCreate, so
    // injected members are ready once super.onCreate() returns.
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
      injected = true;
      ((MainActivityInjector) generatedComponent()).inject(
              ((MainActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Returns the component held by the component manager.
   */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this,
              super.getDefaultViewModelProviderFactory());
    }

  /**
   * Creates the component manager for this activity; getComponentManager() caches the result.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }
}
