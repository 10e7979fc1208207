package nl.obleria.npo.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import nl.obleria.npo.auth.SpotifyAuth;
import nl.obleria.npo.repository.PlayedTracksRepository;
import nl.obleria.npo.data.service.ChannelRepository;

/**
 * Supplies a PlayedTracksRepository through ServiceModule.provideSpotifyPlaylistRepository.
 * Despite its name, preferenceProvider yields a SpotifyAuth.
 */
public final class SpotifyPlaylistRepositoryFactory implements Provider<PlayedTracksRepository> {
  private final ServiceModule module;

  private final Provider<Retrofit> userProvider;

  private final Provider<ChannelRepository> serviceProvider;

  private final Provider<SpotifyAuth> preferenceProvider;

  public SpotifyPlaylistRepositoryFactory(ServiceModule module, Provider<Retrofit> userProvider,
      Provider<ChannelRepository> serviceProvider,
      Provider<SpotifyAuth> preferenceProvider) {
    this.module = module;
    this.userProvider = userProvider;
    this.serviceProvider = serviceProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public PlayedTracksRepository get() {
    // Resolution order is Retrofit, ChannelRepository, then SpotifyAuth. Each get() repeats all three and
    // calls the module anew.
    return proxyProvide(module, userProvider.get(), serviceProvider.get(), preferenceProvider.get());
  }

  public static SpotifyPlaylistRepositoryFactory create(ServiceModule module,
      Provider<Retrofit> userProvider, Provider<ChannelRepository> serviceProvider,
      Provider<SpotifyAuth> preferenceProvider) {
    return new SpotifyPlaylistRepositoryFactory(module, userProvider, serviceProvider, preferenceProvider);
  }

  /**
   * Static path taking the three dependencies directly.
   */
  public static PlayedTracksRepository proxyProvide(ServiceModule instance, Retrofit user,
      ChannelRepository service, SpotifyAuth preference) {
    return Preconditions.checkNotNull(instance.provideSpotifyPlaylistRepository( user, service, preference), "Cannot return null from a non-@Nullable @Provides method");
  }
}
