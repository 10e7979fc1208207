package nl.obleria.npo.di;

import javax.inject.Provider;

import e.a.b_2;
import n.u;
import nl.obleria.npo.repository.HighlightRepository;
import nl.obleria.npo.data.service.ChannelRepository;

/**
 * Supplies a HighlightRepository through ServiceModule.provideGenreRepository. No instance is
 * held, so each get() builds through the module again.
 */
public final class GenreRepositoryFactory implements Provider<HighlightRepository> {
  private final ServiceModule module;

  private final Provider<u> userProvider;

  private final Provider<ChannelRepository> serviceProvider;

  public GenreRepositoryFactory(ServiceModule module, Provider<u> userProvider,
      Provider<ChannelRepository> serviceProvider) {
    this.module = module;
    this.userProvider = userProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public HighlightRepository get() {
    // u is resolved before ChannelRepository, in argument order.
    return proxyProvide(module, userProvider.get(), serviceProvider.get());
  }

  public static GenreRepositoryFactory create(ServiceModule module,
      Provider<u> userProvider, Provider<ChannelRepository> serviceProvider) {
    return new GenreRepositoryFactory(module, userProvider, serviceProvider);
  }

  /**
   * Static path for callers that already hold both dependencies.
   */
  public static HighlightRepository proxyProvide(ServiceModule instance, u user,
      ChannelRepository service) {
    return b_2.c(instance.provideGenreRepository( user, service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
