package nl.obleria.npo.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import nl.obleria.npo.auth.SpotifyAuth;
import nl.obleria.npo.auth.SpotifyRepository;

/**
 * Supplies a SpotifyRepository through ServiceModule.provideSpotifyRepository. Unlike the sibling
 * factories, the constructor takes the SpotifyAuth provider before the Retrofit provider.
 */
public final class SpotifyRepositoryFactory implements Provider<SpotifyRepository> {
  private final ServiceModule module;

  private final Provider<SpotifyAuth> configProvider;

  private final Provider<Retrofit> userProvider;

  public SpotifyRepositoryFactory(ServiceModule module, Provider<SpotifyAuth> configProvider,
      Provider<Retrofit> userProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.userProvider = userProvider;
  }

  @Override
  public SpotifyRepository get() {
    // SpotifyAuth is resolved before Retrofit, matching the module's parameter order.
    return proxyProvide(module, configProvider.get(), userProvider.get());
  }

  public static SpotifyRepositoryFactory create(ServiceModule module,
      Provider<SpotifyAuth> configProvider, Provider<Retrofit> userProvider) {
    return new SpotifyRepositoryFactory(module, configProvider, userProvider);
  }

  public static SpotifyRepository proxyProvide(ServiceModule instance, SpotifyAuth config,
      Retrofit user) {
    return Preconditions.checkNotNull(instance.provideSpotifyRepository( config, user), "Cannot return null from a non-@Nullable @Provides method");
  }
}
