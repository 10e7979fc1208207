package nl.obleria.npo.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import nl.obleria.npo.repository.PodcastRepository;

/**
 * Supplies a PodcastRepository through ServiceModule.providePodcastRepository from a single Retrofit
 * dependency.
 */
public final class PodcastRepositoryFactory implements Provider<PodcastRepository> {
  private final ServiceModule module;

  private final Provider<Retrofit> userProvider;

  public PodcastRepositoryFactory(ServiceModule module, Provider<Retrofit> userProvider) {
    this.module = module;
    this.userProvider = userProvider;
  }

  @Override
  public PodcastRepository get() {
    // Each call resolves Retrofit again and builds through the module again.
    return proxyProvide(module, userProvider.get());
  }

  public static PodcastRepositoryFactory create(ServiceModule module,
      Provider<Retrofit> userProvider) {
    return new PodcastRepositoryFactory(module, userProvider);
  }

  public static PodcastRepository proxyProvide(ServiceModule instance, Retrofit user) {
    return Preconditions.checkNotNull(instance.providePodcastRepository( user), "Cannot return null from a non-@Nullable @Provides method");
  }
}
