package nl.obleria.npo.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import nl.obleria.npo.repository.HighlightRepository;
import nl.obleria.npo.data.service.ChannelRepository;

/**
 * Supplies a HighlightRepository through ServiceModule.provideGenreRepository. No instance is
 * held, so each get() builds through the module again.
 */
public final class GenreRepositoryFactory implements Provider<HighlightRepository> {
  private final ServiceModule module;

  private final Provider<Retrofit> userProvider;

  private final Provider<ChannelRepository> serviceProvider;

  public GenreRepositoryFactory(ServiceModule module, Provider<Retrofit> userProvider,
      Provider<ChannelRepository> serviceProvider) {
    this.module = module;
    this.userProvider = userProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public HighlightRepository get() {
    // Retrofit is resolved before ChannelRepository, in argument order.
    return proxyProvide(module, userProvider.get(), serviceProvider.get());
  }

  public static GenreRepositoryFactory create(ServiceModule module,
      Provider<Retrofit> userProvider, Provider<ChannelRepository> serviceProvider) {
    return new GenreRepositoryFactory(module, userProvider, serviceProvider);
  }

  /**
   * Static path for callers that already hold both dependencies.
   */
  public static HighlightRepository proxyProvide(ServiceModule instance, Retrofit user,
      ChannelRepository service) {
    return Preconditions.checkNotNull(instance.provideGenreRepository( user, service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
