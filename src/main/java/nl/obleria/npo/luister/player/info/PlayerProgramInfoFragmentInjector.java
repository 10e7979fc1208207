package nl.obleria.npo.luister.player.info;

/**
 * Injection entry point for {@link PlayerProgramInfoFragment}. The fragment component implements it.
 */
public interface PlayerProgramInfoFragmentInjector {
  void inject(PlayerProgramInfoFragment fragment);
}
