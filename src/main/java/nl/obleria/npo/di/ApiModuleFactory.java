/*
 * Supplies a WorkPlaylistApi by passing a Retrofit instance from the injected provider to
 * PlaylistApiModule.providePlaylistApi. The static create and provideApiService methods let
 * callers build the factory, or call the module directly, without holding a factory instance.
 */
package nl.obleria.npo.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import nl.obleria.npo.api.WorkPlaylistApi;

public final class ApiModuleFactory implements Provider<WorkPlaylistApi> {
    private final PlaylistApiModule module;

    private final Provider<retrofit2.Retrofit> retrofitProvider;

    public ApiModuleFactory(PlaylistApiModule module, Provider<retrofit2.Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiModuleFactory create(PlaylistApiModule module, Provider<retrofit2.Retrofit> retrofitProvider) {
        return new ApiModuleFactory(module, retrofitProvider);
    }

    public static WorkPlaylistApi provideApiService(PlaylistApiModule instance, retrofit2.Retrofit retrofit) {
        // A null result from the module fails here with a NullPointerException carrying this
        // message, so get() never returns null.
        return Preconditions.checkNotNull(instance.providePlaylistApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public WorkPlaylistApi get() {
        // Resolves the Retrofit provider on every call, and the result is not cached here.
        return provideApiService(module, retrofitProvider.get());
    }
}
