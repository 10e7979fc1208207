package nl.obleria.npo.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import nl.obleria.npo.repository.NowPlayingRepository;
import nl.obleria.npo.data.service.ChannelRepository;

/**
 * Supplies a NowPlayingRepository through ServiceModule.providePodcastRepositoryService. Nothing
 * is stored, so every get() call reaches the module.
 */
public final class PodcastRepositoryServiceFactory implements Provider<NowPlayingRepository> {
  private final ServiceModule module;

  private final Provider<Retrofit> userProvider;

  private final Provider<ChannelRepository> serviceProvider;

  public PodcastRepositoryServiceFactory(ServiceModule module, Provider<Retrofit> userProvider,
      Provider<ChannelRepository> serviceProvider) {
    this.module = module;
    this.userProvider = userProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public NowPlayingRepository get() {
    // Retrofit is resolved before ChannelRepository, in argument order.
    return proxyProvide(module, userProvider.get(), serviceProvider.get());
  }

  public static PodcastRepositoryServiceFactory create(ServiceModule module,
      Provider<Retrofit> userProvider, Provider<ChannelRepository> serviceProvider) {
    return new PodcastRepositoryServiceFactory(module, userProvider, serviceProvider);
  }

  /**
   * Static path that bypasses the providers when both dependencies are already at hand.
   */
  public static NowPlayingRepository proxyProvide(ServiceModule instance, Retrofit user,
      ChannelRepository service) {
    return Preconditions.checkNotNull(instance.providePodcastRepositoryService( user, service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
