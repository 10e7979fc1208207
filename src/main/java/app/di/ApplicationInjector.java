/*
 * Declares the method a component uses to fill an NpoApplication's fields.
 */
package app.di;

import nl.obleria.npo.luister.NpoApplication;

public interface ApplicationInjector {
    void inject(NpoApplication instance);
}
