/*
 * Supplies a TrackingManager by handing a Context from the injected provider to
 * AppModule2.provideAnalyticsService. Each get() resolves the context and calls the module again,
 * caching nothing, so the module decides whether callers share one tracker.
 */
package nl.obleria.npo.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import nl.obleria.npo.data.service.TrackingManager;

public final class ServiceLocatorFactory implements Provider<TrackingManager> {
    private final AppModule2 module;

    private final Provider<Context> contextProvider;

    public ServiceLocatorFactory(AppModule2 module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ServiceLocatorFactory create(AppModule2 module, Provider<Context> contextProvider) {
        return new ServiceLocatorFactory(module, contextProvider);
    }

    public static TrackingManager provideService(AppModule2 instance, Context context) {
        // A null result from the module throws a NullPointerException with this message rather
        // than returning null.
        return Preconditions.checkNotNull(instance.provideAnalyticsService(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TrackingManager get() {
        return provideService(module, contextProvider.get());
    }
}
