/*
 * Hands out a SubscriptionManager on demand; its only state is the AppModule2 reference, and get()
 * simply forwards that to the static helper.
 */
package nl.obleria.npo.di;

import javax.inject.Provider;

import com.dratarel.esap.subscription.SubscriptionManager;

/**
 * Supplies the SubscriptionManager returned by the AppModule2 method called below, which takes
 * no arguments.
 */
public final class EsapConfigFactory implements Provider {
  private final AppModule2 module;

  public EsapConfigFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public SubscriptionManager get() {
    return provideFirebaseBookmarkConnector(module);
  }

  public static EsapConfigFactory create(AppModule2 module) {
    return new EsapConfigFactory(module);
  }

  public static SubscriptionManager provideFirebaseBookmarkConnector(AppModule2 instance) {
    // The module result is returned unchanged unless it is null, in which case checkNotNull throws
    // a NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(instance.provideFirebaseBookmarkConnector(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
