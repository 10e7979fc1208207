package playlistsinjection;

import nl.obleria.npo.luister.classical.playlist.ClassicalPlaylistsFragment;

/**
 * Injection entry point for {@link ClassicalPlaylistsFragment}. The fragment component implements it.
 */
public interface ClassicalPlaylistsFragment_GeneratedInjector {
    void inject(ClassicalPlaylistsFragment fragment);
}
