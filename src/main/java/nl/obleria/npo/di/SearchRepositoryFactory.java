/*
 * Produces a ProfileRepository from a Retrofit dependency. get() resolves the Retrofit provider
 * and passes the result to the static proxyProvide, which calls
 * ServiceModule.provideSearchRepository. No instance is cached here, so repeated get() calls yield
 * distinct objects whenever the module builds new ones.
 */
package nl.obleria.npo.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import nl.obleria.npo.repository.ProfileRepository;

/**
 * Supplies a ProfileRepository through ServiceModule.provideSearchRepository from a single Retrofit
 * dependency.
 */
public final class SearchRepositoryFactory implements Provider<ProfileRepository> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SearchRepositoryFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProfileRepository get() {
    // Each call resolves Retrofit again and builds through the module again.
    return proxyProvide(module, retrofitProvider.get());
  }

  public static SearchRepositoryFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    // Equivalent to the constructor; the Retrofit provider is only stored.
    return new SearchRepositoryFactory(module, retrofitProvider);
  }

  public static ProfileRepository proxyProvide(ServiceModule instance, Retrofit retrofit) {
    // A null result from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSearchRepository( retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
