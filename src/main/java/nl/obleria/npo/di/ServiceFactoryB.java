package nl.obleria.npo.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import nl.obleria.npo.repository.TagsRepository;
import nl.obleria.npo.data.service.ChannelRepository;

public final class ServiceFactoryB implements Provider<TagsRepository> {
    private final ServiceModule module;

    private final Provider<retrofit2.Retrofit> userProvider;

    private final Provider<ChannelRepository> serviceProvider;

    public ServiceFactoryB(ServiceModule module, Provider<retrofit2.Retrofit> userProvider,
            Provider<ChannelRepository> serviceProvider) {
        this.module = module;
        this.userProvider = userProvider;
        this.serviceProvider = serviceProvider;
    }

    public static ServiceFactoryB create(ServiceModule module, Provider<retrofit2.Retrofit> userProvider,
        Provider<ChannelRepository> serviceProvider) {
        return new ServiceFactoryB(module, userProvider, serviceProvider);
    }

    public static TagsRepository provideEntityService(ServiceModule instance, retrofit2.Retrofit userSession,
            ChannelRepository radioService) {
        // Throws NullPointerException with this message if provideScheduleRepository returns null,
        // so null never reaches the caller.
        return Preconditions.checkNotNull(instance.provideScheduleRepository(userSession, radioService),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TagsRepository get() {
        // Resolves the user provider before the channel provider on every call; no instance is
        // kept, so each get() reaches the module again.
        return provideEntityService(module, userProvider.get(), serviceProvider.get());
    }
}
