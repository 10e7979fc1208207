package nl.obleria.npo.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import nl.obleria.npo.api.WorkPlaylistApi;

public final class ApiModuleFactory implements Provider<WorkPlaylistApi> {
    private final PlaylistApiModule module;

    private final Provider<retrofit2.Retrofit> userProvider;

    public ApiModuleFactory(PlaylistApiModule module, Provider<retrofit2.Retrofit> userProvider) {
        this.module = module;
        this.userProvider = userProvider;
    }

    public static ApiModuleFactory create(PlaylistApiModule module, Provider<retrofit2.Retrofit> userProvider) {
        return new ApiModuleFactory(module, userProvider);
    }

    public static WorkPlaylistApi provideApiService(PlaylistApiModule instance, retrofit2.Retrofit userSession) {
        // A null from providePlaylistApi raises NullPointerException with this message.
        return Preconditions.checkNotNull(instance.providePlaylistApi(userSession), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public WorkPlaylistApi get() {
        // Resolves the user provider on every call, and the result is not cached here.
        return provideApiService(module, userProvider.get());
    }
}
