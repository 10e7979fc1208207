/*
 * Declares the method a component uses to fill MainActivity's fields.
 */
package app.di;

import nl.obleria.npo.luister.MainActivity;

public interface MainActivityInjector {
    void inject(MainActivity instance);
}
