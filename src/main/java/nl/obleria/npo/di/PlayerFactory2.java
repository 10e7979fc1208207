/*
 * Supplies a PlayerController by handing a Playback and a Context to AppModule2.provideCastPlayer.
 * The Playback comes from its own provider, so building a controller also runs that provider's
 * work to produce a Playback.
 */
package nl.obleria.npo.di;

import android.content.Context;

import javax.inject.Provider;

import com.dratarel.esap.player.PlayerController;
import com.dratarel.esap.player.playback.Playback;
import dagger.internal.Preconditions;

public final class PlayerFactory2 implements Provider<PlayerController> {
  private final AppModule2 module;

  private final Provider<Playback> playerConfigProvider;

  private final Provider<Context> contextProvider;

  public PlayerFactory2(AppModule2 module, Provider<Playback> playerConfigProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.playerConfigProvider = playerConfigProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlayerController get() {
    // Playback is resolved before Context, following Java's left-to-right argument evaluation.
    return proxyProvide(module, playerConfigProvider.get(), contextProvider.get());
  }

  public static PlayerFactory2 create(AppModule2 module,
      Provider<Playback> playerConfigProvider, Provider<Context> contextProvider) {
    return new PlayerFactory2(module, playerConfigProvider, contextProvider);
  }

  public static PlayerController proxyProvide(AppModule2 instance, Playback playerConfig,
      Context context) {
    // Null from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCastPlayer( playerConfig, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
