package nl.obleria.npo.di;

import javax.inject.Provider;

/**
 * Supplies the io.reactivex.v value from NetworkModule.provideApiScheduler, which takes no inputs.
 */
public final class SchedulerFactory implements Provider {
  private final NetworkModule module;

  public SchedulerFactory(NetworkModule module) {
    this.module = module;
  }

  /**
   * The module is called again on every request.
   */
  @Override
  public io.reactivex.v get() {
    return provideScheduler(module);
  }

  public static SchedulerFactory create(NetworkModule module) {
    return new SchedulerFactory(module);
  }

  public static io.reactivex.v provideScheduler(NetworkModule instance) {
    return e.a.b_2.c(instance.provideApiScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
