/*
 * Produces a Playback on demand from four resolved inputs and the stored AppModule2, going through
 * the static providePlayerConfig, which null-checks the module's result. Nothing is cached here,
 * so each get() asks all four providers again, and any reuse of instances comes from those
 * providers or the module.
 */
package nl.obleria.npo.di;

import android.content.Context;

import javax.inject.Provider;

import com.dratarel.esap.player.playback.Playback;
import com.dratarel.esap.player.PlayerOptions.StorageData;
import nl.obleria.npo.data.service.PreferenceService;
import nl.obleria.npo.data.service.TrackingManager;

/**
 * Supplies the Playback that AppModule2.providePlayerAdapter builds. Its StorageData input is the
 * type PlayerSourceFactory returns, and the resulting Playback is the type PlayerFactory takes.
 */
public final class PlayerConfigFactory implements Provider {
  private final AppModule2 module;

  private final Provider<Context> context;

  private final Provider<TrackingManager> trackingManager;

  private final Provider<PreferenceService> preferenceService;

  private final Provider<StorageData> queueStorageData;

  public PlayerConfigFactory(AppModule2 module,
      Provider<Context> context, Provider<TrackingManager> trackingManager,
      Provider<PreferenceService> preferenceService,
      Provider<StorageData> queueStorageData) {
    this.module = module;
    this.context = context;
    this.trackingManager = trackingManager;
    this.preferenceService = preferenceService;
    this.queueStorageData = queueStorageData;
  }

  @Override
  public Playback get() {
    // Evaluation runs left to right, so context is fetched first and queueStorageData last; an
    // exception from any provider ends the call before providePlayerAdapter runs.
    return providePlayerConfig(module, context.get(), trackingManager.get(), preferenceService.get(), queueStorageData.get());
  }

  /**
   * Does the same as the constructor: it stores the five references and resolves nothing.
   */
  public static PlayerConfigFactory create(AppModule2 module,
      Provider<Context> context, Provider<TrackingManager> trackingManager,
      Provider<PreferenceService> preferenceService,
      Provider<StorageData> queueStorageData) {
    return new PlayerConfigFactory(module, context, trackingManager, preferenceService, queueStorageData);
  }

  /**
   * Arguments must stay in the order context, trackingManager, preferenceService, queueStorageData to match
   * the module method.
   */
  public static Playback providePlayerConfig(AppModule2 instance, Context context,
                                             TrackingManager trackingManager, PreferenceService preferenceService, StorageData queueStorageData) {
    // The module method here is providePlayerAdapter, not providePlayerConfig; a null result
    // throws a NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(instance.providePlayerAdapter(context, trackingManager, preferenceService, queueStorageData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
