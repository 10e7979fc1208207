package main;

/**
 * The key of BrowserViewModel in the ViewModel map: its fully qualified class name.
 */
public abstract class BrowserViewModelKey {
    public static String provide() {
        return "nl.obleria.npo.luister.main.BrowserViewModel";
    }
}
