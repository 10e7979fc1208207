/*
 * Supplies a StationRepository by passing a Context from its provider into
 * ServiceModule.provideLocalStorageRepository. Each get() asks the Context provider again and
 * calls the module again, and this class caches nothing.
 */
package nl.obleria.npo.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import nl.obleria.npo.repository.StationRepository;

public final class LocalStorageRepositoryFactory implements Provider<StationRepository> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  public LocalStorageRepositoryFactory(ServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StationRepository get() {
    return proxyProvide(module, contextProvider.get());
  }

  public static LocalStorageRepositoryFactory create(ServiceModule module,
      Provider<Context> contextProvider) {
    return new LocalStorageRepositoryFactory(module, contextProvider);
  }

  public static StationRepository proxyProvide(ServiceModule instance, Context context) {
    // A null StationRepository from the module becomes a NullPointerException carrying this
    // message rather than a null return.
    return Preconditions.checkNotNull(instance.provideLocalStorageRepository( context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
