package concertsinjection;

import nl.obleria.npo.luister.classical.concerts.ClassicalConcertsFragment;

/**
 * Injection entry point for {@link ClassicalConcertsFragment}. The fragment component implements it.
 */
public interface ClassicalConcertsFragmentInjector {
    void inject(ClassicalConcertsFragment fragment);
}
