package nl.obleria.npo.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import nl.obleria.npo.api.WorkPlaylistApi;
import nl.obleria.npo.repository.PlaylistRepository;
import nl.obleria.npo.data.service.ChannelRepository;
import nl.obleria.npo.data.util.LocalDateTimeProvider;

/**
 * Supplies a PlaylistRepository through ServiceModule.providePlaylistRepository.
 * playerModelProvider yields a WorkPlaylistApi, and cacheProvider yields a LocalDateTimeProvider.
 */
public final class PlaylistRepositoryFactory implements Provider<PlaylistRepository> {
  private final ServiceModule module;

  private final Provider<WorkPlaylistApi> playerModelProvider;

  private final Provider<ChannelRepository> serviceProvider;

  private final Provider<LocalDateTimeProvider> cacheProvider;

  public PlaylistRepositoryFactory(ServiceModule module, Provider<WorkPlaylistApi> playerModelProvider,
      Provider<ChannelRepository> serviceProvider,
      Provider<LocalDateTimeProvider> cacheProvider) {
    this.module = module;
    this.playerModelProvider = playerModelProvider;
    this.serviceProvider = serviceProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public PlaylistRepository get() {
    // Resolution order is WorkPlaylistApi, ChannelRepository, then LocalDateTimeProvider. Each
    // get() asks all three again and calls the module again.
    return proxyProvide(module, playerModelProvider.get(), serviceProvider.get(), cacheProvider.get());
  }

  public static PlaylistRepositoryFactory create(ServiceModule module,
      Provider<WorkPlaylistApi> playerModelProvider,
      Provider<ChannelRepository> serviceProvider,
      Provider<LocalDateTimeProvider> cacheProvider) {
    return new PlaylistRepositoryFactory(module, playerModelProvider, serviceProvider, cacheProvider);
  }

  /**
   * Static path that takes the three dependencies directly and skips the providers.
   */
  public static PlaylistRepository proxyProvide(ServiceModule instance, WorkPlaylistApi playerModel,
      ChannelRepository service, LocalDateTimeProvider cache) {
    return Preconditions.checkNotNull(instance.providePlaylistRepository( playerModel, service, cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
