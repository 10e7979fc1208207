/*
 * Supplies the RadioTokenInterceptor that NetworkModule.provideHeaderInjector builds with no
 * inputs; get() and the static provideHeaderInjector both call into the module on each use.
 */
package nl.obleria.npo.di;

import javax.inject.Provider;

import nl.obleria.npo.data.util.RadioTokenInterceptor;

public final class DataUtilFactory implements Provider {
  private final NetworkModule module;

  public DataUtilFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public RadioTokenInterceptor get() {
    return provideHeaderInjector(module);
  }

  public static DataUtilFactory create(NetworkModule module) {
    return new DataUtilFactory(module);
  }

  public static RadioTokenInterceptor provideHeaderInjector(NetworkModule instance) {
    // A null from the module turns into a NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(instance.provideHeaderInjector(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
