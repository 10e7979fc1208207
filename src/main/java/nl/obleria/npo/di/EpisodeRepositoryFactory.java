package nl.obleria.npo.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import nl.obleria.npo.repository.EpgRepository;
import nl.obleria.npo.data.service.ChannelRepository;

/**
 * Supplies an EpgRepository through ServiceModule.provideEpisodeRepository. No instance is kept,
 * so every get() call reaches the module.
 */
public final class EpisodeRepositoryFactory implements Provider<EpgRepository> {
  private final ServiceModule module;

  private final Provider<Retrofit> userProvider;

  private final Provider<ChannelRepository> serviceProvider;

  public EpisodeRepositoryFactory(ServiceModule module, Provider<Retrofit> userProvider,
      Provider<ChannelRepository> serviceProvider) {
    this.module = module;
    this.userProvider = userProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public EpgRepository get() {
    // Retrofit is resolved first, then ChannelRepository, in argument order.
    return proxyProvide(module, userProvider.get(), serviceProvider.get());
  }

  public static EpisodeRepositoryFactory create(ServiceModule module,
      Provider<Retrofit> userProvider, Provider<ChannelRepository> serviceProvider) {
    return new EpisodeRepositoryFactory(module, userProvider, serviceProvider);
  }

  /**
   * Static path that takes both dependencies directly instead of through providers.
   */
  public static EpgRepository proxyProvide(ServiceModule instance, Retrofit user,
      ChannelRepository service) {
    return Preconditions.checkNotNull(instance.provideEpisodeRepository( user, service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
