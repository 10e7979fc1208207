/*
 * Supplies a TagsRepository through ServiceModule.provideScheduleRepository, combining a Retrofit
 * instance and a ChannelRepository taken from injected providers. The static
 * provideScheduleRepository makes the module call and the null check. get() only resolves the
 * providers and forwards them to it, so both paths behave the same. create wraps the constructor,
 * so setup code can build the factory from the module and the two providers.
 */
package nl.obleria.npo.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import nl.obleria.npo.repository.TagsRepository;
import nl.obleria.npo.data.service.ChannelRepository;

public final class ServiceFactoryB implements Provider<TagsRepository> {
    private final ServiceModule module;

    private final Provider<retrofit2.Retrofit> retrofitProvider;

    private final Provider<ChannelRepository> channelServiceProvider;

    public ServiceFactoryB(ServiceModule module, Provider<retrofit2.Retrofit> retrofitProvider,
            Provider<ChannelRepository> channelServiceProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.channelServiceProvider = channelServiceProvider;
    }

    public static ServiceFactoryB create(ServiceModule module, Provider<retrofit2.Retrofit> retrofitProvider,
        Provider<ChannelRepository> channelServiceProvider) {
        return new ServiceFactoryB(module, retrofitProvider, channelServiceProvider);
    }

    public static TagsRepository provideScheduleRepository(ServiceModule instance, retrofit2.Retrofit retrofit,
            ChannelRepository channelService) {
        // A module that returns null makes checkNotNull throw a NullPointerException with the
        // message below, so callers never see a null TagsRepository.
        return Preconditions.checkNotNull(instance.provideScheduleRepository(retrofit, channelService),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TagsRepository get() {
        // Resolves the Retrofit provider before the channel provider on every call; no instance is
        // kept, so each get() reaches the module again.
        return provideScheduleRepository(module, retrofitProvider.get(), channelServiceProvider.get());
    }
}
