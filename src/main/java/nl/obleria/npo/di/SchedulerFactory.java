/*
 * Hands out the io.reactivex.Scheduler on demand; get() and the static provideScheduler both call
 * into the stored or given module, and both Retrofit factories take this type as their scheduler
 * input.
 */
package nl.obleria.npo.di;

import javax.inject.Provider;

/**
 * Supplies the io.reactivex.Scheduler value from NetworkModule.provideApiScheduler, which takes no inputs.
 */
public final class SchedulerFactory implements Provider {
  private final NetworkModule module;

  public SchedulerFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public io.reactivex.Scheduler get() {
    return provideScheduler(module);
  }

  public static SchedulerFactory create(NetworkModule module) {
    return new SchedulerFactory(module);
  }

  public static io.reactivex.Scheduler provideScheduler(NetworkModule instance) {
    // A null scheduler becomes a NullPointerException carrying this message.
    return dagger.internal.Preconditions.checkNotNull(instance.provideApiScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
