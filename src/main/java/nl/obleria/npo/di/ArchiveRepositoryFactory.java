package nl.obleria.npo.di;

import javax.inject.Provider;

import e.a.b_2;
import n.u;
import nl.obleria.npo.repository.ArticleRepository;
import nl.obleria.npo.data.service.ChannelRepository;

/**
 * Supplies an ArticleRepository through ServiceModule.provideArchiveRepository. No instance is
 * kept here, so every get() call builds a new one through the module.
 */
public final class ArchiveRepositoryFactory implements Provider<ArticleRepository> {
  private final ServiceModule module;

  private final Provider<u> userProvider;

  private final Provider<ChannelRepository> serviceProvider;

  public ArchiveRepositoryFactory(ServiceModule module, Provider<u> userProvider,
      Provider<ChannelRepository> serviceProvider) {
    this.module = module;
    this.userProvider = userProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ArticleRepository get() {
    // Java evaluates arguments left to right, so the u provider is asked before the
    // ChannelRepository provider.
    return proxyProvide(module, userProvider.get(), serviceProvider.get());
  }

  public static ArchiveRepositoryFactory create(ServiceModule module,
      Provider<u> userProvider, Provider<ChannelRepository> serviceProvider) {
    return new ArchiveRepositoryFactory(module, userProvider, serviceProvider);
  }

  /**
   * Static path for callers that already hold both dependencies. The module result is passed to
   * b_2.c with the null message.
   */
  public static ArticleRepository proxyProvide(ServiceModule instance, u user,
      ChannelRepository service) {
    return b_2.c(instance.provideArchiveRepository( user, service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
