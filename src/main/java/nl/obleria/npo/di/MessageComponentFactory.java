/*
 * Builds a MessageComponent from AppModule, feeding it a PreferenceService and a Moshi drawn from
 * two injected providers. get() resolves both providers and hands them to the static
 * provideMessageComponent, which can also be called directly with ready instances. Nothing is
 * cached, so each get() yields whatever the module returns for that call.
 */
package nl.obleria.npo.di;

import javax.inject.Provider;

import com.squareup.moshi.Moshi;
import dagger.internal.Preconditions;
import nl.obleria.npo.data.service.PreferenceService;
import nl.obleria.npo.message.MessageComponent;

public final class MessageComponentFactory implements Provider<MessageComponent> {
    private final AppModule module;

    private final Provider<PreferenceService> serviceProvider;

    private final Provider<Moshi> moshiProvider;

    public MessageComponentFactory(AppModule module, Provider<PreferenceService> serviceProvider,
        Provider<Moshi> moshiProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
        this.moshiProvider = moshiProvider;
    }

    public static MessageComponentFactory create(AppModule module, Provider<PreferenceService> serviceProvider,
        Provider<Moshi> moshiProvider) {
        return new MessageComponentFactory(module, serviceProvider, moshiProvider);
    }

    public static MessageComponent provideMessageComponent(AppModule instance, PreferenceService preferenceService,
        Moshi moshi) {
        // A null from the module raises a NullPointerException with this message instead of
        // passing null on to callers.
        return Preconditions.checkNotNull(instance.provideMessageComponent(preferenceService, moshi),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MessageComponent get() {
        return provideMessageComponent(module, serviceProvider.get(), moshiProvider.get());
    }
}
