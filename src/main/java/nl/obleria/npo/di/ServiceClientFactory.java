/*
 * Produces a ChannelRepository on demand from a resolved Context and the stored AppModule2.
 * PlayerFactory, PlayerEventsFactory and PlayerProvidesFactory (as channelService) all take this
 * type as an input.
 */
package nl.obleria.npo.di;

import android.content.Context;

import javax.inject.Provider;

import nl.obleria.npo.data.service.ChannelRepository;

/**
 * Supplies the ChannelRepository that AppModule2.provideChannelService builds from a Context
 * alone.
 */
public final class ServiceClientFactory implements Provider {
  private final AppModule2 module;

  private final Provider<Context> context;

  public ServiceClientFactory(AppModule2 module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public ChannelRepository get() {
    return provideServiceClient(module, context.get());
  }

  public static ServiceClientFactory create(AppModule2 module,
      Provider<Context> context) {
    return new ServiceClientFactory(module, context);
  }

  public static ChannelRepository provideServiceClient(AppModule2 instance, Context context) {
    // The helper is provideServiceClient but the module method is provideChannelService; a null
    // result throws a NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(instance.provideChannelService(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
