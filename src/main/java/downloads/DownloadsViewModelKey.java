package downloads;

/**
 * The key of DownloadsViewModel in the ViewModel map: its fully qualified class name.
 */
public abstract class DownloadsViewModelKey {
    public static String provide() {
        return "nl.obleria.npo.luister.downloads.DownloadsViewModel";
    }
}
