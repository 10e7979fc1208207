package concerts;

/**
 * The key of ClassicalConcertsViewModel in the ViewModel map: its fully qualified class name.
 */
public abstract class ClassicalConcertsViewModelKey {
    public static String provide() {
        return "nl.obleria.npo.luister.classical.concerts.ClassicalConcertsViewModel";
    }
}
