package nl.obleria.npo.di;

import javax.inject.Provider;

import com.dratarel.esap.player.metadata.MetadataSource;
import nl.obleria.npo.repository.NowPlayingRepository;
import nl.obleria.npo.data.service.ChannelRepository;

/**
 * Supplies the MetadataSource that AppModule2.provideNowPlayingModel builds from a
 * NowPlayingRepository and a ChannelRepository. The NowPlayingRepository is held in the field
 * named session.
 */
public final class PlayerEventsFactory implements Provider {
  private final AppModule2 module;

  private final Provider<NowPlayingRepository> session;

  private final Provider<ChannelRepository> channelRepository;

  public PlayerEventsFactory(AppModule2 module,
                      Provider<NowPlayingRepository> session, Provider<ChannelRepository> channelRepository) {
    this.module = module;
    this.session = session;
    this.channelRepository = channelRepository;
  }

  /**
   * session is fetched before channelRepository, and both are asked again on every call.
   */
  @Override
  public MetadataSource get() {
    return providePlayerEvents(module, session.get(), channelRepository.get());
  }

  public static PlayerEventsFactory create(AppModule2 module,
                                           Provider<NowPlayingRepository> session, Provider<ChannelRepository> channelRepository) {
    return new PlayerEventsFactory(module, session, channelRepository);
  }

  /**
   * Static form for callers that already hold both instances.
   */
  public static MetadataSource providePlayerEvents(AppModule2 instance,
                                                          NowPlayingRepository session, ChannelRepository channelRepository) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideNowPlayingModel(session, channelRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
