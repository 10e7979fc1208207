package nl.obleria.npo.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import nl.obleria.npo.repository.ShowRepository;
import nl.obleria.npo.data.service.ChannelRepository;

/**
 * Supplies a ShowRepository through ServiceModule.provideTopicRepository. No instance is held, so
 * each get() reaches the module.
 */
public final class TopicRepositoryFactory implements Provider<ShowRepository> {
  private final ServiceModule module;

  private final Provider<Retrofit> userProvider;

  private final Provider<ChannelRepository> serviceProvider;

  public TopicRepositoryFactory(ServiceModule module, Provider<Retrofit> userProvider,
      Provider<ChannelRepository> serviceProvider) {
    this.module = module;
    this.userProvider = userProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ShowRepository get() {
    // Retrofit is resolved before ChannelRepository, in argument order.
    return proxyProvide(module, userProvider.get(), serviceProvider.get());
  }

  public static TopicRepositoryFactory create(ServiceModule module,
      Provider<Retrofit> userProvider, Provider<ChannelRepository> serviceProvider) {
    return new TopicRepositoryFactory(module, userProvider, serviceProvider);
  }

  /**
   * Static path for callers that already hold both dependencies.
   */
  public static ShowRepository proxyProvide(ServiceModule instance, Retrofit user,
      ChannelRepository service) {
    return Preconditions.checkNotNull(instance.provideTopicRepository( user, service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
