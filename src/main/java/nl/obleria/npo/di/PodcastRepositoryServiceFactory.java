/*
 * Supplies a NowPlayingRepository by calling ServiceModule.providePodcastRepositoryService with a
 * Retrofit and a ChannelRepository. Both providers are kept from construction and queried only
 * inside get(). The resolved objects go through the static proxyProvide, which can also be called
 * directly with dependencies already in hand.
 */
package nl.obleria.npo.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import nl.obleria.npo.repository.NowPlayingRepository;
import nl.obleria.npo.data.service.ChannelRepository;

public final class PodcastRepositoryServiceFactory implements Provider<NowPlayingRepository> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ChannelRepository> channelServiceProvider;

  public PodcastRepositoryServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider,
      Provider<ChannelRepository> channelServiceProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.channelServiceProvider = channelServiceProvider;
  }

  @Override
  public NowPlayingRepository get() {
    // Retrofit is resolved before ChannelRepository, in argument order.
    return proxyProvide(module, retrofitProvider.get(), channelServiceProvider.get());
  }

  public static PodcastRepositoryServiceFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider, Provider<ChannelRepository> channelServiceProvider) {
    // Stores the providers; nothing is resolved until get().
    return new PodcastRepositoryServiceFactory(module, retrofitProvider, channelServiceProvider);
  }

  public static NowPlayingRepository proxyProvide(ServiceModule instance, Retrofit retrofit,
      ChannelRepository channelService) {
    // If the module returns null, a NullPointerException with this message is thrown, so get()
    // does not return null.
    return Preconditions.checkNotNull(instance.providePodcastRepositoryService( retrofit, channelService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
