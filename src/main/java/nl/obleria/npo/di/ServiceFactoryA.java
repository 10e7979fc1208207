/*
 * Supplies a SubjectRepository by asking ServiceModule.provideRadioRepository for one built from a
 * Retrofit instance and a ChannelRepository. Both dependencies come from injected providers, so
 * those providers decide whether repeated calls see the same Retrofit or channel service. create
 * and the static provideRadioRepository mirror the constructor and get() for callers that want
 * static access or already hold the dependencies.
 */
package nl.obleria.npo.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import nl.obleria.npo.repository.SubjectRepository;
import nl.obleria.npo.data.service.ChannelRepository;

public final class ServiceFactoryA implements Provider<SubjectRepository> {
    private final ServiceModule module;

    private final Provider<retrofit2.Retrofit> retrofitProvider;

    private final Provider<ChannelRepository> channelServiceProvider;

    public ServiceFactoryA(ServiceModule module, Provider<retrofit2.Retrofit> retrofitProvider,
            Provider<ChannelRepository> channelServiceProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.channelServiceProvider = channelServiceProvider;
    }

    public static ServiceFactoryA create(ServiceModule module, Provider<retrofit2.Retrofit> retrofitProvider,
            Provider<ChannelRepository> channelServiceProvider) {
        return new ServiceFactoryA(module, retrofitProvider, channelServiceProvider);
    }

    public static SubjectRepository provideRadioRepository(ServiceModule instance, retrofit2.Retrofit retrofit,
            ChannelRepository channelService) {
        // If the module returns null, checkNotNull throws a NullPointerException with this
        // message, so this method never returns a null SubjectRepository.
        return Preconditions.checkNotNull(instance.provideRadioRepository(retrofit, channelService), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SubjectRepository get() {
        // Resolves the Retrofit provider before the channel provider on every call and caches nothing,
        // so each get() calls the module again.
        return provideRadioRepository(module, retrofitProvider.get(), channelServiceProvider.get());
    }
}
