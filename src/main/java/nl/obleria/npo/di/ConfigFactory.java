/*
 * Supplies a SpotifyAuth by calling AppModule2.provideSpotifyService, which takes no dependencies,
 * so get() has nothing to resolve first.
 */
package nl.obleria.npo.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import nl.obleria.npo.auth.SpotifyAuth;

public final class ConfigFactory implements Provider<SpotifyAuth> {
  private final AppModule2 module;

  public ConfigFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public SpotifyAuth get() {
    return proxyProvide(module);
  }

  public static ConfigFactory create(AppModule2 module) {
    return new ConfigFactory(module);
  }

  public static SpotifyAuth proxyProvide(AppModule2 instance) {
    // A null result from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSpotifyService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
