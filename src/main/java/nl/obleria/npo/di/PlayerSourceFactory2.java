/*
 * Supplies the PlayerOptions StorageData by calling AppModule2.provideQueueStorageSecondary with a
 * Context from its provider. get() repeats both steps on every call and stores no result.
 */
package nl.obleria.npo.di;

import android.content.Context;

import javax.inject.Provider;

import com.dratarel.esap.player.PlayerOptions.StorageData;
import dagger.internal.Preconditions;

public final class PlayerSourceFactory2 implements Provider<StorageData> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  public PlayerSourceFactory2(AppModule2 module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StorageData get() {
    return proxyProvide(module, contextProvider.get());
  }

  public static PlayerSourceFactory2 create(AppModule2 module,
      Provider<Context> contextProvider) {
    return new PlayerSourceFactory2(module, contextProvider);
  }

  public static StorageData proxyProvide(AppModule2 instance, Context context) {
    // A null from the module raises NullPointerException with this message, so callers of get()
    // never receive null.
    return Preconditions.checkNotNull(instance.provideQueueStorageSecondary( context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
