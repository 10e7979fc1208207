package programdetail;

/**
 * The key of ProgramDetailViewModel in the ViewModel map: its fully qualified class name.
 */
public abstract class ProgramDetailViewModelKey {
    public static String provide() {
        return "nl.obleria.npo.luister.programs.detail.ProgramDetailViewModel";
    }
}
