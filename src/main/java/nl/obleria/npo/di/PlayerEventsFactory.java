/*
 * Produces a MetadataSource on demand by resolving a NowPlayingRepository and a ChannelRepository
 * and passing them, with the stored AppModule2, through the static providePlayerEvents.
 * MetadataSource is the type PlayerProvidesFactory takes as metadataModel, and ChannelRepository
 * is the type ServiceClientFactory supplies.
 */
package nl.obleria.npo.di;

import javax.inject.Provider;

import com.dratarel.esap.player.metadata.MetadataSource;
import nl.obleria.npo.repository.NowPlayingRepository;
import nl.obleria.npo.data.service.ChannelRepository;

/**
 * Supplies the MetadataSource that AppModule2.provideNowPlayingModel builds from a
 * NowPlayingRepository and a ChannelRepository.
 */
public final class PlayerEventsFactory implements Provider {
  private final AppModule2 module;

  private final Provider<NowPlayingRepository> nowPlayingRepository;

  /**
   * ChannelRepository is also taken by PlayerFactory and PlayerProvidesFactory.
   */
  private final Provider<ChannelRepository> channelRepository;

  public PlayerEventsFactory(AppModule2 module,
                      Provider<NowPlayingRepository> nowPlayingRepository, Provider<ChannelRepository> channelRepository) {
    this.module = module;
    this.nowPlayingRepository = nowPlayingRepository;
    this.channelRepository = channelRepository;
  }

  /**
   * nowPlayingRepository is fetched before channelRepository, and both are asked again on every call.
   */
  @Override
  public MetadataSource get() {
    return providePlayerEvents(module, nowPlayingRepository.get(), channelRepository.get());
  }

  /**
   * Same as calling the constructor; no provider is asked until get() runs.
   */
  public static PlayerEventsFactory create(AppModule2 module,
                                           Provider<NowPlayingRepository> nowPlayingRepository, Provider<ChannelRepository> channelRepository) {
    return new PlayerEventsFactory(module, nowPlayingRepository, channelRepository);
  }

  public static MetadataSource providePlayerEvents(AppModule2 instance,
                                                          NowPlayingRepository nowPlayingRepository, ChannelRepository channelRepository) {
    // The helper name providePlayerEvents differs from the module method provideNowPlayingModel;
    // checkNotNull throws a NullPointerException with this message if that method returns null.
    return dagger.internal.Preconditions.checkNotNull(instance.provideNowPlayingModel(nowPlayingRepository, channelRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
