package nl.obleria.npo.di;

import javax.inject.Provider;

import com.dratarel.esap.subscription.SubscriptionManager;

/**
 * Supplies the SubscriptionManager returned by the PlayerModule method called below, which takes
 * no arguments.
 */
public final class EsapConfigFactory implements Provider {
  private final PlayerModule module;

  public EsapConfigFactory(PlayerModule module) {
    this.module = module;
  }

  /**
   * Each call reaches the module again.
   */
  @Override
  public SubscriptionManager get() {
    return provideEsapConfig(module);
  }

  public static EsapConfigFactory create(PlayerModule module) {
    return new EsapConfigFactory(module);
  }

  public static SubscriptionManager provideEsapConfig(PlayerModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideFirebaseBookmarkConnector(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
