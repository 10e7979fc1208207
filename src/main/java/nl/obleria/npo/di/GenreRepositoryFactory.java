/*
 * Supplies a HighlightRepository by calling ServiceModule.provideGenreRepository with a Retrofit
 * and a ChannelRepository. Construction only records the module and the providers. Each get()
 * resolves both dependencies again and passes them to the static proxyProvide, where the module is
 * called and its result checked.
 */
package nl.obleria.npo.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import nl.obleria.npo.repository.HighlightRepository;
import nl.obleria.npo.data.service.ChannelRepository;

public final class GenreRepositoryFactory implements Provider<HighlightRepository> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ChannelRepository> channelServiceProvider;

  public GenreRepositoryFactory(ServiceModule module, Provider<Retrofit> retrofitProvider,
      Provider<ChannelRepository> channelServiceProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.channelServiceProvider = channelServiceProvider;
  }

  @Override
  public HighlightRepository get() {
    // Retrofit is resolved before ChannelRepository, in argument order.
    return proxyProvide(module, retrofitProvider.get(), channelServiceProvider.get());
  }

  /**
   * Same effect as the constructor; no provider is asked for a value here.
   */
  public static GenreRepositoryFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider, Provider<ChannelRepository> channelServiceProvider) {
    return new GenreRepositoryFactory(module, retrofitProvider, channelServiceProvider);
  }

  public static HighlightRepository proxyProvide(ServiceModule instance, Retrofit retrofit,
      ChannelRepository channelService) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideGenreRepository( retrofit, channelService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
