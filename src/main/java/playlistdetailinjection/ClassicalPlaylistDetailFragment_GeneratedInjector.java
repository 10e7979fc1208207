package playlistdetailinjection;

import nl.obleria.npo.luister.classical.playlist.detail.ClassicalPlaylistDetailFragment;

/**
 * Injection entry point for {@link ClassicalPlaylistDetailFragment}. The fragment component implements it.
 */
public interface ClassicalPlaylistDetailFragment_GeneratedInjector {
    void inject(ClassicalPlaylistDetailFragment fragment);
}
