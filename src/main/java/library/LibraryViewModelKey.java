package library;

/**
 * The key of LibraryViewModel in the ViewModel map: its fully qualified class name.
 */
public abstract class LibraryViewModelKey {
    public static String provide() {
        return "nl.obleria.npo.luister.library.LibraryViewModel";
    }
}
