/*
 * Gives the in-app browser activity its Hilt injection. The constructor registers a
 * context-available listener, and when the activity's context becomes available that listener
 * injects the activity once, through an activity component built lazily on first use. The view
 * model factory also goes through that component.
 */
package nl.obleria.npo.luister.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so the double-checked lock in getComponentManager hands other threads a fully
     * built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    BaseActivity() {
        // Registering in the constructor puts the listener in place before any context is
        // available, so injection runs as soon as there is one.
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
        // Set before the component call, so a repeated context-available dispatch injects only
        // once. The cast holds only when this object is a BrowserActivity.
        if (!injected) {
            injected = true;
            ((BrowserActivityInjector) generatedComponent()).inject(
                    ((BrowserActivity) UnsafeCasts.unsafeCast(this)));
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
        // Hilt's factory creates the view models it knows and delegates every other request to the
        // default factory.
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
