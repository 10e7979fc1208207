/*
 * Supplies an EpgRepository by calling ServiceModule.provideEpisodeRepository with a Retrofit and
 * a ChannelRepository. The constructor and create() only store the module and the two providers.
 * Nothing is resolved until get(), which pulls both dependencies and hands them to the static
 * proxyProvide, where a null module result is rejected.
 */
package nl.obleria.npo.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import nl.obleria.npo.repository.EpgRepository;
import nl.obleria.npo.data.service.ChannelRepository;

public final class EpisodeRepositoryFactory implements Provider<EpgRepository> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ChannelRepository> channelServiceProvider;

  public EpisodeRepositoryFactory(ServiceModule module, Provider<Retrofit> retrofitProvider,
      Provider<ChannelRepository> channelServiceProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.channelServiceProvider = channelServiceProvider;
  }

  @Override
  public EpgRepository get() {
    // Retrofit is resolved first, then ChannelRepository, in argument order.
    return proxyProvide(module, retrofitProvider.get(), channelServiceProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it resolves nothing.
   */
  public static EpisodeRepositoryFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider, Provider<ChannelRepository> channelServiceProvider) {
    return new EpisodeRepositoryFactory(module, retrofitProvider, channelServiceProvider);
  }

  public static EpgRepository proxyProvide(ServiceModule instance, Retrofit retrofit,
      ChannelRepository channelService) {
    // Throws NullPointerException with this message when the module returns null, so get() never
    // hands out null.
    return Preconditions.checkNotNull(instance.provideEpisodeRepository( retrofit, channelService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
