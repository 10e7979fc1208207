package more;

/**
 * The key of AppEventViewModel in the ViewModel map: its fully qualified class name.
 */
public abstract class AppEventViewModelKey {
    public static String provide() {
        return "nl.obleria.npo.luister.more.AppEventViewModel";
    }
}
