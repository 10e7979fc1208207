package nl.obleria.npo.di;

import android.content.Context;

import javax.inject.Provider;

import com.dratarel.esap.player.PlayerController;
import com.dratarel.esap.player.playback.Playback;
import nl.obleria.npo.data.service.ChannelRepository;

/**
 * Supplies the PlayerController that AppModule2.providePlayer builds from a Playback, a Context
 * and a ChannelRepository. Playback is the type PlayerConfigFactory returns, and ChannelRepository
 * is the type ServiceClientFactory returns.
 */
public final class PlayerFactory implements Provider {
  private final AppModule2 module;

  private final Provider<Playback> playerAdapter;

  private final Provider<Context> context;

  private final Provider<ChannelRepository> channelService;

  public PlayerFactory(AppModule2 module,
                       Provider<Playback> playerAdapter, Provider<Context> context,
      Provider<ChannelRepository> channelService) {
    this.module = module;
    this.playerAdapter = playerAdapter;
    this.context = context;
    this.channelService = channelService;
  }

  /**
   * Each call requests playerAdapter, then context, then channelService, and has the module build
   * again.
   */
  @Override
  public PlayerController get() {
    return providePlayer(module, playerAdapter.get(), context.get(), channelService.get());
  }

  public static PlayerFactory create(AppModule2 module,
                                     Provider<Playback> playerAdapter, Provider<Context> context,
      Provider<ChannelRepository> channelService) {
    return new PlayerFactory(module, playerAdapter, context, channelService);
  }

  public static PlayerController providePlayer(AppModule2 instance, Playback playerAdapter,
      Context context,
      ChannelRepository channelService) {
    return dagger.internal.Preconditions.checkNotNull(instance.providePlayer(playerAdapter, context, channelService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
