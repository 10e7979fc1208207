/*
 * Application base that owns the app-wide Hilt component and uses it to inject the NpoApplication
 * subclass during onCreate. The component manager holds a supplier that builds AppComponent with
 * an ApplicationContextModule wrapping this application, and generatedComponent reads the
 * component through that manager.
 */
package app.di;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import nl.obleria.npo.luister.NpoApplication;

public abstract class BaseNpoApplication extends Application implements GeneratedComponentManager<Object> {
    /**
     * Kept per application instance so that injection happens in a single pass.
     */
    private boolean injected = false;

    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return AppComponent.builder()
                    .appModule(new ApplicationContextModule(BaseNpoApplication.this))
                    .build();
        }
    });

    // Injects the application's fields only once.
    protected void injectIfNecessary() {
        if (!injected) {
            // The flag is set before inject runs, so a nested call during injection returns at
            // once; the cast to NpoApplication assumes this object is one.
            injected = true;
            ((ApplicationInjector) generatedComponent()).inject(
                    ((NpoApplication) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public void onCreate() {
        // Injection comes first so the fields are already set when super.onCreate runs and when
        // any subclass code after it runs.
        injectIfNecessary();
        super.onCreate();
    }

    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
