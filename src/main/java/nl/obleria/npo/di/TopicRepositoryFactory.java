package nl.obleria.npo.di;

import javax.inject.Provider;

import e.a.b_2;
import n.u;
import nl.obleria.npo.repository.ShowRepository;
import nl.obleria.npo.data.service.ChannelRepository;

/**
 * Supplies a ShowRepository through ServiceModule.provideTopicRepository. No instance is held, so
 * each get() reaches the module.
 */
public final class TopicRepositoryFactory implements Provider<ShowRepository> {
  private final ServiceModule module;

  private final Provider<u> userProvider;

  private final Provider<ChannelRepository> serviceProvider;

  public TopicRepositoryFactory(ServiceModule module, Provider<u> userProvider,
      Provider<ChannelRepository> serviceProvider) {
    this.module = module;
    this.userProvider = userProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ShowRepository get() {
    // u is resolved before ChannelRepository, in argument order.
    return proxyProvide(module, userProvider.get(), serviceProvider.get());
  }

  public static TopicRepositoryFactory create(ServiceModule module,
      Provider<u> userProvider, Provider<ChannelRepository> serviceProvider) {
    return new TopicRepositoryFactory(module, userProvider, serviceProvider);
  }

  /**
   * Static path for callers that already hold both dependencies.
   */
  public static ShowRepository proxyProvide(ServiceModule instance, u user,
      ChannelRepository service) {
    return b_2.c(instance.provideTopicRepository( user, service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
