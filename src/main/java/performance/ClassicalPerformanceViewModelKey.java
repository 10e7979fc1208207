package performance;

/**
 * The key of ClassicalPerformanceViewModel in the ViewModel map: its fully qualified class name.
 */
public abstract class ClassicalPerformanceViewModelKey {
    public static String provide() {
        return "nl.obleria.npo.luister.classical.performance.ClassicalPerformanceViewModel";
    }
}
