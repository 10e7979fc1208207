/*
 * Builds a PlayedTracksRepository from a Retrofit, a ChannelRepository and a SpotifyAuth. The
 * SpotifyAuth type is also produced by ConfigFactory and consumed by SpotifyRepositoryFactory. The
 * factory stores its three providers at construction and only resolves them in get(), then hands
 * the objects to the static proxyProvide.
 */
package nl.obleria.npo.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import nl.obleria.npo.auth.SpotifyAuth;
import nl.obleria.npo.repository.PlayedTracksRepository;
import nl.obleria.npo.data.service.ChannelRepository;

/**
 * Supplies a PlayedTracksRepository through ServiceModule.provideSpotifyPlaylistRepository.
 */
public final class SpotifyPlaylistRepositoryFactory implements Provider<PlayedTracksRepository> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ChannelRepository> channelServiceProvider;

  /**
   * Provider of the SpotifyAuth passed as the third argument; ConfigFactory is one source of this
   * type.
   */
  private final Provider<SpotifyAuth> spotifyServiceProvider;

  public SpotifyPlaylistRepositoryFactory(ServiceModule module, Provider<Retrofit> retrofitProvider,
      Provider<ChannelRepository> channelServiceProvider,
      Provider<SpotifyAuth> spotifyServiceProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.channelServiceProvider = channelServiceProvider;
    this.spotifyServiceProvider = spotifyServiceProvider;
  }

  @Override
  public PlayedTracksRepository get() {
    // Resolution order is Retrofit, ChannelRepository, then SpotifyAuth. Each get() repeats all three and
    // calls the module anew.
    return proxyProvide(module, retrofitProvider.get(), channelServiceProvider.get(), spotifyServiceProvider.get());
  }

  public static SpotifyPlaylistRepositoryFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider, Provider<ChannelRepository> channelServiceProvider,
      Provider<SpotifyAuth> spotifyServiceProvider) {
    // Stores the three providers; none of them is asked for a value here.
    return new SpotifyPlaylistRepositoryFactory(module, retrofitProvider, channelServiceProvider, spotifyServiceProvider);
  }

  public static PlayedTracksRepository proxyProvide(ServiceModule instance, Retrofit retrofit,
      ChannelRepository channelService, SpotifyAuth spotifyService) {
    // If the module yields null, a NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(instance.provideSpotifyPlaylistRepository( retrofit, channelService, spotifyService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
