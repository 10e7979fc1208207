/*
 * Supplies a ShowRepository by calling ServiceModule.provideTopicRepository with a Retrofit and a
 * ChannelRepository. The module and both providers are stored on construction. get() resolves the
 * dependencies and passes them to the static proxyProvide, which can also be called directly with
 * objects already in hand.
 */
package nl.obleria.npo.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import nl.obleria.npo.repository.ShowRepository;
import nl.obleria.npo.data.service.ChannelRepository;

public final class TopicRepositoryFactory implements Provider<ShowRepository> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ChannelRepository> channelServiceProvider;

  public TopicRepositoryFactory(ServiceModule module, Provider<Retrofit> retrofitProvider,
      Provider<ChannelRepository> channelServiceProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.channelServiceProvider = channelServiceProvider;
  }

  @Override
  public ShowRepository get() {
    // Retrofit is resolved before ChannelRepository, in argument order.
    return proxyProvide(module, retrofitProvider.get(), channelServiceProvider.get());
  }

  public static TopicRepositoryFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider, Provider<ChannelRepository> channelServiceProvider) {
    // Only stores the providers; no dependency is resolved here.
    return new TopicRepositoryFactory(module, retrofitProvider, channelServiceProvider);
  }

  public static ShowRepository proxyProvide(ServiceModule instance, Retrofit retrofit,
      ChannelRepository channelService) {
    // A null from the module throws NullPointerException with this message, so get() does not
    // return null.
    return Preconditions.checkNotNull(instance.provideTopicRepository( retrofit, channelService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
