package nl.obleria.npo.di;

import javax.inject.Provider;

import e.a.b_2;
import n.u;
import nl.obleria.npo.auth.SpotifyAuth;
import nl.obleria.npo.repository.PlayedTracksRepository;
import nl.obleria.npo.data.service.ChannelRepository;

/**
 * Supplies a PlayedTracksRepository through ServiceModule.provideSpotifyPlaylistRepository.
 * Despite its name, preferenceProvider yields a SpotifyAuth.
 */
public final class SpotifyPlaylistRepositoryFactory implements Provider<PlayedTracksRepository> {
  private final ServiceModule module;

  private final Provider<u> userProvider;

  private final Provider<ChannelRepository> serviceProvider;

  private final Provider<SpotifyAuth> preferenceProvider;

  public SpotifyPlaylistRepositoryFactory(ServiceModule module, Provider<u> userProvider,
      Provider<ChannelRepository> serviceProvider,
      Provider<SpotifyAuth> preferenceProvider) {
    this.module = module;
    this.userProvider = userProvider;
    this.serviceProvider = serviceProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public PlayedTracksRepository get() {
    // Resolution order is u, ChannelRepository, then SpotifyAuth. Each get() repeats all three and
    // calls the module anew.
    return proxyProvide(module, userProvider.get(), serviceProvider.get(), preferenceProvider.get());
  }

  public static SpotifyPlaylistRepositoryFactory create(ServiceModule module,
      Provider<u> userProvider, Provider<ChannelRepository> serviceProvider,
      Provider<SpotifyAuth> preferenceProvider) {
    return new SpotifyPlaylistRepositoryFactory(module, userProvider, serviceProvider, preferenceProvider);
  }

  /**
   * Static path taking the three dependencies directly.
   */
  public static PlayedTracksRepository proxyProvide(ServiceModule instance, u user,
      ChannelRepository service, SpotifyAuth preference) {
    return b_2.c(instance.provideSpotifyPlaylistRepository( user, service, preference), "Cannot return null from a non-@Nullable @Provides method");
  }
}
