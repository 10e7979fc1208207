/*
 * Produces a PodcastStore on demand by resolving a Context and a PodcastRepository and passing
 * them, with the stored AppModule2, through the static provideDataRepository. PodcastStore is the
 * type PlayerProvidesFactory takes as luisterDatabaseRepository, so this factory can sit behind
 * that provider.
 */
package nl.obleria.npo.di;

import android.content.Context;

import javax.inject.Provider;

import nl.obleria.npo.repository.PodcastRepository;
import nl.obleria.npo.repository.PodcastStore;

/**
 * Supplies the PodcastStore that AppModule2.providePodcastService builds from a Context and a
 * PodcastRepository.
 */
public final class DataRepositoryFactory implements Provider {
  private final AppModule2 module;

  private final Provider<Context> context;

  private final Provider<PodcastRepository> podcastRepository;

  public DataRepositoryFactory(AppModule2 module,
      Provider<Context> context,
      Provider<PodcastRepository> podcastRepository) {
    this.module = module;
    this.context = context;
    this.podcastRepository = podcastRepository;
  }

  @Override
  public PodcastStore get() {
    return provideDataRepository(module, context.get(), podcastRepository.get());
  }

  public static DataRepositoryFactory create(AppModule2 module,
      Provider<Context> context,
      Provider<PodcastRepository> podcastRepository) {
    return new DataRepositoryFactory(module, context, podcastRepository);
  }

  /**
   * The helper is named provideDataRepository but calls providePodcastService on the module, so a
   * search by one name does not find the other.
   */
  public static PodcastStore provideDataRepository(AppModule2 instance, Context context,
                                                    PodcastRepository podcastRepository) {
    return dagger.internal.Preconditions.checkNotNull(instance.providePodcastService(context, podcastRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
