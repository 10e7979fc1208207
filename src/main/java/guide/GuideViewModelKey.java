package guide;

/**
 * The key of GuideViewModel in the ViewModel map: its fully qualified class name.
 */
public abstract class GuideViewModelKey {
    public static String provide() {
        return "nl.obleria.npo.luister.guide.GuideViewModel";
    }
}
