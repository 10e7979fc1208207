/*
 * Assembles a PlaylistRepository from three dependencies: a WorkPlaylistApi, a ChannelRepository
 * and a LocalDateTimeProvider. Unlike the Retrofit-based factories beside it, it takes no
 * Retrofit. The providers are stored at construction and only queried inside get(), which feeds
 * their results to the static proxyProvide.
 */
package nl.obleria.npo.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import nl.obleria.npo.api.WorkPlaylistApi;
import nl.obleria.npo.repository.PlaylistRepository;
import nl.obleria.npo.data.service.ChannelRepository;
import nl.obleria.npo.data.util.LocalDateTimeProvider;

/**
 * Supplies a PlaylistRepository through ServiceModule.providePlaylistRepository.
 */
public final class PlaylistRepositoryFactory implements Provider<PlaylistRepository> {
  private final ServiceModule module;

  private final Provider<WorkPlaylistApi> playlistApiProvider;

  private final Provider<ChannelRepository> channelServiceProvider;

  /**
   * Resolved last in get(), after the playlist API and the channel repository.
   */
  private final Provider<LocalDateTimeProvider> dateTimeProviderProvider;

  public PlaylistRepositoryFactory(ServiceModule module, Provider<WorkPlaylistApi> playlistApiProvider,
      Provider<ChannelRepository> channelServiceProvider,
      Provider<LocalDateTimeProvider> dateTimeProviderProvider) {
    this.module = module;
    this.playlistApiProvider = playlistApiProvider;
    this.channelServiceProvider = channelServiceProvider;
    this.dateTimeProviderProvider = dateTimeProviderProvider;
  }

  @Override
  public PlaylistRepository get() {
    // Arguments resolve left to right: playlist API, channel repository, then date-time provider.
    // Every get() is followed by a fresh module call, and this class keeps no instance between
    // calls.
    return proxyProvide(module, playlistApiProvider.get(), channelServiceProvider.get(), dateTimeProviderProvider.get());
  }

  public static PlaylistRepositoryFactory create(ServiceModule module,
      Provider<WorkPlaylistApi> playlistApiProvider,
      Provider<ChannelRepository> channelServiceProvider,
      Provider<LocalDateTimeProvider> dateTimeProviderProvider) {
    // Stores the providers only; any of them may be swapped for another Provider of the same type
    // without other changes here.
    return new PlaylistRepositoryFactory(module, playlistApiProvider, channelServiceProvider, dateTimeProviderProvider);
  }

  public static PlaylistRepository proxyProvide(ServiceModule instance, WorkPlaylistApi playlistApi,
      ChannelRepository channelService, LocalDateTimeProvider dateTimeProvider) {
    // Throws NullPointerException with this message when the module yields null.
    return Preconditions.checkNotNull(instance.providePlaylistRepository( playlistApi, channelService, dateTimeProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
