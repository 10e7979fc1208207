package top50;

/**
 * The key of PodcastTop50ViewModel in the ViewModel map: its fully qualified class name.
 */
public abstract class PodcastTop50ViewModelKey {
    public static String provide() {
        return "nl.obleria.npo.luister.podcast.top50.PodcastTop50ViewModel";
    }
}
