package playlistdetail;

/**
 * The key of ClassicalPlaylistDetailViewModel in the ViewModel map: its fully qualified class name.
 */
public abstract class ClassicalPlaylistDetailViewModelKey {
    public static String provide() {
        return "nl.obleria.npo.luister.classical.playlist.detail.ClassicalPlaylistDetailViewModel";
    }
}
