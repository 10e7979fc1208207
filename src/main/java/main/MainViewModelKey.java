package main;

/**
 * The key of MainViewModel in the ViewModel map: its fully qualified class name.
 */
public abstract class MainViewModelKey {
    public static String provide() {
        return "nl.obleria.npo.luister.main.MainViewModel";
    }
}
