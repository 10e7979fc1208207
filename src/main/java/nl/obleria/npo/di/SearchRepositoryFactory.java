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

  private final Provider<Retrofit> userProvider;

  public SearchRepositoryFactory(ServiceModule module, Provider<Retrofit> userProvider) {
    this.module = module;
    this.userProvider = userProvider;
  }

  @Override
  public ProfileRepository get() {
    // Each call resolves Retrofit again and builds through the module again.
    return proxyProvide(module, userProvider.get());
  }

  public static SearchRepositoryFactory create(ServiceModule module,
      Provider<Retrofit> userProvider) {
    return new SearchRepositoryFactory(module, userProvider);
  }

  public static ProfileRepository proxyProvide(ServiceModule instance, Retrofit user) {
    return Preconditions.checkNotNull(instance.provideSearchRepository( user), "Cannot return null from a non-@Nullable @Provides method");
  }
}
