/*
 * Supplies a PreferenceService by calling AppModule2.providePreferenceService with a Context and a
 * Moshi instance, both taken from providers inside get(). PlayerSetupFactory and
 * ServiceCacheFactory in this package take this PreferenceService type as a dependency.
 */
package nl.obleria.npo.di;

import android.content.Context;

import javax.inject.Provider;

import com.squareup.moshi.Moshi;
import dagger.internal.Preconditions;
import nl.obleria.npo.data.service.PreferenceService;

public final class ServiceFactory implements Provider<PreferenceService> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  public ServiceFactory(AppModule2 module, Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public PreferenceService get() {
    // Context is resolved before Moshi, in argument order.
    return proxyProvide(module, contextProvider.get(), moshiProvider.get());
  }

  public static ServiceFactory create(AppModule2 module,
      Provider<Context> contextProvider, Provider<Moshi> moshiProvider) {
    return new ServiceFactory(module, contextProvider, moshiProvider);
  }

  public static PreferenceService proxyProvide(AppModule2 instance, Context context,
      Moshi moshi) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePreferenceService( context, moshi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
