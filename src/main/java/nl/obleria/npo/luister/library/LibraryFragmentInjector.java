package nl.obleria.npo.luister.library;

/**
 * Injection entry point for the library fragment. The fragment component implements it.
 */
public interface LibraryFragmentInjector {
    void injectLibraryFragment(LibraryFragment instance);
}
