/*
 * Supplies a Top2000Repository by calling ServiceModule.provideSettingsRepository with a Moshi and
 * a PreferenceService taken from injected providers. The static method makes the module call and
 * the null check. get() only resolves both providers and forwards them.
 */
package nl.obleria.npo.di;

import javax.inject.Provider;

import com.squareup.moshi.Moshi;
import dagger.internal.Preconditions;
import nl.obleria.npo.repository.Top2000Repository;
import nl.obleria.npo.data.service.PreferenceService;

public final class ServiceFactoryD implements Provider<Top2000Repository> {
    private final ServiceModule module;

    private final Provider<Moshi> moshiProvider;

    private final Provider<PreferenceService> serviceProvider;

    public ServiceFactoryD(ServiceModule module, Provider<Moshi> moshiProvider,
        Provider<PreferenceService> serviceProvider) {
        this.module = module;
        this.moshiProvider = moshiProvider;
        this.serviceProvider = serviceProvider;
    }

    public static ServiceFactoryD create(ServiceModule module, Provider<Moshi> moshiProvider,
        Provider<PreferenceService> serviceProvider) {
        return new ServiceFactoryD(module, moshiProvider, serviceProvider);
    }

    public static Top2000Repository provideSettingsRepository(ServiceModule instance, Moshi moshi, PreferenceService preferenceService) {
        // A null from the module triggers a NullPointerException carrying this message, so get()
        // never returns null.
        return Preconditions.checkNotNull(instance.provideSettingsRepository(moshi, preferenceService), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Top2000Repository get() {
        // Moshi is resolved before the preference service, and nothing is cached between calls.
        return provideSettingsRepository(module, moshiProvider.get(), serviceProvider.get());
    }
}
