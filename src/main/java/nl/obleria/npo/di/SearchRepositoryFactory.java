package nl.obleria.npo.di;

import javax.inject.Provider;

import e.a.b_2;
import n.u;
import nl.obleria.npo.repository.ProfileRepository;

/**
 * Supplies a ProfileRepository through ServiceModule.provideSearchRepository from a single u
 * dependency.
 */
public final class SearchRepositoryFactory implements Provider<ProfileRepository> {
  private final ServiceModule module;

  private final Provider<u> userProvider;

  public SearchRepositoryFactory(ServiceModule module, Provider<u> userProvider) {
    this.module = module;
    this.userProvider = userProvider;
  }

  @Override
  public ProfileRepository get() {
    // Each call resolves u again and builds through the module again.
    return proxyProvide(module, userProvider.get());
  }

  public static SearchRepositoryFactory create(ServiceModule module,
      Provider<u> userProvider) {
    return new SearchRepositoryFactory(module, userProvider);
  }

  public static ProfileRepository proxyProvide(ServiceModule instance, u user) {
    return b_2.c(instance.provideSearchRepository( user), "Cannot return null from a non-@Nullable @Provides method");
  }
}
