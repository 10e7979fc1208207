package app.di;

import nl.obleria.npo.luister.classical.concerts.ClassicalConcertsFilterFragment;

/**
 * Injection entry point for ClassicalConcertsFilterFragment. The fragment component implements it.
 */
public interface ClassicalConcertsFilterFragmentInjector {
    void inject(ClassicalConcertsFilterFragment instance);
}
