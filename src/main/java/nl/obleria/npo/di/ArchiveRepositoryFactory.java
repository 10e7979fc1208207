package nl.obleria.npo.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import nl.obleria.npo.repository.ArticleRepository;
import nl.obleria.npo.data.service.ChannelRepository;

/**
 * Supplies an ArticleRepository through ServiceModule.provideArchiveRepository. No instance is
 * kept here, so every get() call builds a new one through the module.
 */
public final class ArchiveRepositoryFactory implements Provider<ArticleRepository> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ChannelRepository> channelServiceProvider;

  public ArchiveRepositoryFactory(ServiceModule module, Provider<Retrofit> retrofitProvider,
      Provider<ChannelRepository> channelServiceProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.channelServiceProvider = channelServiceProvider;
  }

  @Override
  public ArticleRepository get() {
    // Java evaluates arguments left to right, so the Retrofit provider is asked before the
    // ChannelRepository provider.
    return proxyProvide(module, retrofitProvider.get(), channelServiceProvider.get());
  }

  public static ArchiveRepositoryFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider, Provider<ChannelRepository> channelServiceProvider) {
    return new ArchiveRepositoryFactory(module, retrofitProvider, channelServiceProvider);
  }

  /**
   * Static path for callers that already hold both dependencies. The module result is passed to
   * Preconditions.checkNotNull with the null message.
   */
  public static ArticleRepository proxyProvide(ServiceModule instance, Retrofit retrofit,
      ChannelRepository channelService) {
    return Preconditions.checkNotNull(instance.provideArchiveRepository( retrofit, channelService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
