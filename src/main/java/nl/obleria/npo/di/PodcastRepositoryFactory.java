/*
 * Turns a Retrofit instance into a PodcastRepository through the module. The factory holds the
 * module and the Retrofit provider and does its work only in get(), which passes the resolved
 * Retrofit to the static proxyProvide.
 */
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

  private final Provider<Retrofit> retrofitProvider;

  public PodcastRepositoryFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PodcastRepository get() {
    // Each call resolves Retrofit again and builds through the module again.
    return proxyProvide(module, retrofitProvider.get());
  }

  public static PodcastRepositoryFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    // Same as the constructor; no Retrofit is resolved here.
    return new PodcastRepositoryFactory(module, retrofitProvider);
  }

  public static PodcastRepository proxyProvide(ServiceModule instance, Retrofit retrofit) {
    // A null module result raises NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.providePodcastRepository( retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
