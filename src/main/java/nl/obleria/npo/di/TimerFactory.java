/*
 * Supplies a TimerManager by passing a Context and a Moshi, each from its own injected provider,
 * to ServiceModule.provideSleepTimer. get() resolves the context first, then Moshi, and forwards
 * both to the static provideTimer. Callers that already hold the dependencies can call
 * provideTimer directly.
 */
package nl.obleria.npo.di;

import android.content.Context;

import javax.inject.Provider;

import com.squareup.moshi.Moshi;
import dagger.internal.Preconditions;
import nl.obleria.npo.timer.TimerManager;

public final class TimerFactory implements Provider<TimerManager> {
    private final ServiceModule module;

    private final Provider<Context> contextProvider;

    private final Provider<Moshi> moshiProvider;

    public TimerFactory(ServiceModule module, Provider<Context> contextProvider,
            Provider<Moshi> moshiProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.moshiProvider = moshiProvider;
    }

    public static TimerFactory create(ServiceModule module, Provider<Context> contextProvider,
            Provider<Moshi> moshiProvider) {
        return new TimerFactory(module, contextProvider, moshiProvider);
    }

    public static TimerManager provideTimer(ServiceModule instance, Context context, Moshi moshi) {
        // If the module returns null, this throws a NullPointerException with the given message,
        // so no null TimerManager is returned.
        return Preconditions.checkNotNull(instance.provideSleepTimer(context, moshi), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TimerManager get() {
        return provideTimer(module, contextProvider.get(), moshiProvider.get());
    }
}
