/*
 * Turns injected providers into a CastService on demand: get() asks for a Context and then a
 * TrackingManager, and passes both with the stored AppModule2 to the static provideCastManager.
 * Nothing is cached, so each get() goes through the module again.
 */
package nl.obleria.npo.di;

import android.content.Context;

import javax.inject.Provider;

import nl.obleria.npo.cast.CastService;
import nl.obleria.npo.data.service.TrackingManager;

/**
 * Supplies the CastService that AppModule2.provideCastManager builds from a Context and a
 * TrackingManager.
 */
public final class CastManagerFactory implements Provider {
  private final AppModule2 module;

  private final Provider<Context> context;

  private final Provider<TrackingManager> trackingManager;

  public CastManagerFactory(AppModule2 module, Provider<Context> context,
      Provider<TrackingManager> trackingManager) {
    this.module = module;
    this.context = context;
    this.trackingManager = trackingManager;
  }

  @Override
  public CastService get() {
    return provideCastManager(module, context.get(), trackingManager.get());
  }

  public static CastManagerFactory create(AppModule2 module, Provider<Context> context,
      Provider<TrackingManager> trackingManager) {
    return new CastManagerFactory(module, context, trackingManager);
  }

  public static CastService provideCastManager(AppModule2 instance, Context context,
      TrackingManager trackingManager) {
    // checkNotNull returns the module's CastService as it is, or throws a NullPointerException
    // carrying this message if the module returned null.
    return dagger.internal.Preconditions.checkNotNull(instance.provideCastManager(context, trackingManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
