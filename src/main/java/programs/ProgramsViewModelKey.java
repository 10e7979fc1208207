package programs;

/**
 * The key of ProgramsViewModel in the ViewModel map: its fully qualified class name.
 */
public abstract class ProgramsViewModelKey {
    public static String provide() {
        return "nl.obleria.npo.luister.programs.ProgramsViewModel";
    }
}
