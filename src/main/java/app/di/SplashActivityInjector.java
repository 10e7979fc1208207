/*
 * Declares the method a component uses to fill SplashActivity's fields.
 */
package app.di;

import nl.obleria.npo.luister.SplashActivity;

public interface SplashActivityInjector {
    void inject(SplashActivity instance);
}
