package playlists;

/**
 * The key of ClassicalPlaylistsViewModel in the ViewModel map: its fully qualified class name.
 */
public abstract class ClassicalPlaylistsViewModelKey {
    public static String provide() {
        return "nl.obleria.npo.luister.classical.playlist.ClassicalPlaylistsViewModel";
    }
}
