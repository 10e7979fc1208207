/*
 * Produces a StorageData on demand from the stored AppModule2 and a resolved Context;
 * PlayerConfigFactory takes that type as its queueStorageData input, so this factory can sit
 * behind that provider.
 */
package nl.obleria.npo.di;

import android.content.Context;

import javax.inject.Provider;

import com.dratarel.esap.player.PlayerOptions.StorageData;

/**
 * Supplies the StorageData that AppModule2.provideQueueStorage builds from a Context only.
 */
public final class PlayerSourceFactory implements Provider {
  private final AppModule2 module;

  private final Provider<Context> context;

  public PlayerSourceFactory(AppModule2 module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public StorageData get() {
    return providePlayerSource(module, context.get());
  }

  public static PlayerSourceFactory create(AppModule2 module,
      Provider<Context> context) {
    return new PlayerSourceFactory(module, context);
  }

  public static StorageData providePlayerSource(AppModule2 instance, Context context) {
    // The helper is providePlayerSource but calls provideQueueStorage; checkNotNull throws a
    // NullPointerException with this message on a null result.
    return dagger.internal.Preconditions.checkNotNull(instance.provideQueueStorage(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
