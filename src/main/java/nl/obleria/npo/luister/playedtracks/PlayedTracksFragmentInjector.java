package nl.obleria.npo.luister.playedtracks;

/**
 * Injection entry point for {@link PlayedTracksFragment}. The fragment component implements it.
 */
public interface PlayedTracksFragmentInjector {
  void inject(PlayedTracksFragment fragment);
}
