package nl.obleria.npo.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import nl.obleria.npo.repository.SubjectRepository;
import nl.obleria.npo.data.service.ChannelRepository;

public final class ServiceFactoryA implements Provider<SubjectRepository> {
    private final ServiceModule module;

    private final Provider<retrofit2.Retrofit> userProvider;

    private final Provider<ChannelRepository> serviceProvider;

    public ServiceFactoryA(ServiceModule module, Provider<retrofit2.Retrofit> userProvider,
            Provider<ChannelRepository> serviceProvider) {
        this.module = module;
        this.userProvider = userProvider;
        this.serviceProvider = serviceProvider;
    }

    public static ServiceFactoryA create(ServiceModule module, Provider<retrofit2.Retrofit> userProvider,
            Provider<ChannelRepository> serviceProvider) {
        return new ServiceFactoryA(module, userProvider, serviceProvider);
    }

    public static SubjectRepository provideMessageService(ServiceModule instance, retrofit2.Retrofit userSession,
            ChannelRepository radioService) {
        // Throws NullPointerException with this message if provideRadioRepository returns null.
        return Preconditions.checkNotNull(instance.provideRadioRepository(userSession, radioService), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SubjectRepository get() {
        // Resolves the user provider before the channel provider on every call and caches nothing,
        // so each get() calls the module again.
        return provideMessageService(module, userProvider.get(), serviceProvider.get());
    }
}
