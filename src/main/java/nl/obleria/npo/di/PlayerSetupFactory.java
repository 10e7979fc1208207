/*
 * Builds a Playback from a Context, a TrackingManager, a PreferenceService and a StorageData,
 * which are pulled from four providers and passed to the module in that order. The StorageData
 * comes from its own binding, so one Playback request can also cause queue storage to be built.
 * Callers that already hold all four objects may use the static proxyProvide.
 */
package nl.obleria.npo.di;

import android.content.Context;

import javax.inject.Provider;

import com.dratarel.esap.player.playback.Playback;
import com.dratarel.esap.player.PlayerOptions.StorageData;
import dagger.internal.Preconditions;
import nl.obleria.npo.data.service.PreferenceService;
import nl.obleria.npo.data.service.TrackingManager;

/**
 * Supplies Playback through AppModule2.providePausedPlayerAdapter, which takes four dependencies.
 * None of them is resolved until get() runs.
 */
public final class PlayerSetupFactory implements Provider<Playback> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  private final Provider<TrackingManager> analyticsServiceProvider;

  private final Provider<PreferenceService> preferenceServiceProvider;

  /**
   * Provides the StorageData passed as the last argument; PlayerSourceFactory2 in this package
   * supplies this same type.
   */
  private final Provider<StorageData> queueStorageDataProvider;

  public PlayerSetupFactory(AppModule2 module, Provider<Context> contextProvider,
      Provider<TrackingManager> analyticsServiceProvider,
      Provider<PreferenceService> preferenceServiceProvider,
      Provider<StorageData> queueStorageDataProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferenceServiceProvider = preferenceServiceProvider;
    this.queueStorageDataProvider = queueStorageDataProvider;
  }

  @Override
  public Playback get() {
    // Providers resolve left to right: context, analytics, preferences, queue storage. If an
    // earlier provider throws, the later ones are never asked and the module is not called.
    return proxyProvide(module, contextProvider.get(), analyticsServiceProvider.get(), preferenceServiceProvider.get(), queueStorageDataProvider.get());
  }

  public static PlayerSetupFactory create(AppModule2 module,
      Provider<Context> contextProvider, Provider<TrackingManager> analyticsServiceProvider,
      Provider<PreferenceService> preferenceServiceProvider,
      Provider<StorageData> queueStorageDataProvider) {
    // Only stores the providers; no dependency is resolved here.
    return new PlayerSetupFactory(module, contextProvider, analyticsServiceProvider, preferenceServiceProvider, queueStorageDataProvider);
  }

  /**
   * Takes ready-made dependencies and skips the providers. The module result is passed to
   * Preconditions.checkNotNull with the null message.
   */
  public static Playback proxyProvide(AppModule2 instance, Context context,
      TrackingManager analyticsService, PreferenceService preferenceService, StorageData queueStorageData) {
    return Preconditions.checkNotNull(instance.providePausedPlayerAdapter( context, analyticsService, preferenceService, queueStorageData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
