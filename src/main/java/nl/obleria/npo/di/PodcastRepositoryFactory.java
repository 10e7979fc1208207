package nl.obleria.npo.di;

import javax.inject.Provider;

import e.a.b_2;
import n.u;
import nl.obleria.npo.repository.PodcastRepository;

/**
 * Supplies a PodcastRepository through ServiceModule.providePodcastRepository from a single u
 * dependency.
 */
public final class PodcastRepositoryFactory implements Provider<PodcastRepository> {
  private final ServiceModule module;

  private final Provider<u> userProvider;

  public PodcastRepositoryFactory(ServiceModule module, Provider<u> userProvider) {
    this.module = module;
    this.userProvider = userProvider;
  }

  @Override
  public PodcastRepository get() {
    // Each call resolves u again and builds through the module again.
    return proxyProvide(module, userProvider.get());
  }

  public static PodcastRepositoryFactory create(ServiceModule module,
      Provider<u> userProvider) {
    return new PodcastRepositoryFactory(module, userProvider);
  }

  public static PodcastRepository proxyProvide(ServiceModule instance, u user) {
    return b_2.c(instance.providePodcastRepository( user), "Cannot return null from a non-@Nullable @Provides method");
  }
}
