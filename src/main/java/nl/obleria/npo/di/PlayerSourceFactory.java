package nl.obleria.npo.di;

import android.content.Context;

import javax.inject.Provider;

import com.dratarel.esap.player.StorageData;

/**
 * Supplies the StorageData that PlayerModule.provideQueueStorage builds from a Context only.
 */
public final class PlayerSourceFactory implements Provider {
  private final PlayerModule module;

  private final Provider<Context> context;

  public PlayerSourceFactory(PlayerModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  /**
   * Each call fetches the Context and calls the module again.
   */
  @Override
  public StorageData get() {
    return providePlayerSource(module, context.get());
  }

  public static PlayerSourceFactory create(PlayerModule module,
      Provider<Context> context) {
    return new PlayerSourceFactory(module, context);
  }

  public static StorageData providePlayerSource(PlayerModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideQueueStorage(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
