package home;

/**
 * The key of HomeViewModel in the ViewModel map: its fully qualified class name.
 */
public abstract class HomeViewModelKey {
    public static String provide() {
        return "nl.obleria.npo.luister.home.HomeViewModel";
    }
}
