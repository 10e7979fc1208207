package nl.obleria.npo.luister.main;

/**
 * Injection entry point for the in-app browser. The activity component implements it.
 */
public interface BrowserActivityInjector {
    void inject(BrowserActivity instance);
}
