/*
 * Produces a SpotifyRepository from a SpotifyAuth and a Retrofit instance. get() resolves both
 * providers and passes the objects to the static proxyProvide, which calls the module;
 * proxyProvide can also be used directly when both objects are at hand. Retrofit and SpotifyAuth
 * are different types, so swapping the two arguments at a call site fails to compile rather than
 * miswiring.
 */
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

  private final Provider<SpotifyAuth> spotifyServiceProvider;

  private final Provider<Retrofit> retrofitProvider;

  public SpotifyRepositoryFactory(ServiceModule module, Provider<SpotifyAuth> spotifyServiceProvider,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.spotifyServiceProvider = spotifyServiceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SpotifyRepository get() {
    // SpotifyAuth is resolved before Retrofit, matching the module's parameter order.
    return proxyProvide(module, spotifyServiceProvider.get(), retrofitProvider.get());
  }

  public static SpotifyRepositoryFactory create(ServiceModule module,
      Provider<SpotifyAuth> spotifyServiceProvider, Provider<Retrofit> retrofitProvider) {
    // Keeps the constructor's argument order and only stores the providers.
    return new SpotifyRepositoryFactory(module, spotifyServiceProvider, retrofitProvider);
  }

  public static SpotifyRepository proxyProvide(ServiceModule instance, SpotifyAuth spotifyService,
      Retrofit retrofit) {
    // Throws NullPointerException with this message on a null module result.
    return Preconditions.checkNotNull(instance.provideSpotifyRepository( spotifyService, retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
