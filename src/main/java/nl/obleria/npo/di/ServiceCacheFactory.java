/*
 * Combines a SubscriptionManager, a MetadataRepository and a PreferenceService into
 * NotificationSubscriptions through the module. The three providers are stored at construction and
 * resolved in that order inside get(). The results flow to the static proxyProvide, which calls
 * the module and rejects a null result.
 */
package nl.obleria.npo.di;

import javax.inject.Provider;

import com.dratarel.esap.player.metadata.MetadataRepository;
import com.dratarel.esap.subscription.SubscriptionManager;
import dagger.internal.Preconditions;
import nl.obleria.npo.data.service.NotificationSubscriptions;
import nl.obleria.npo.data.service.PreferenceService;

/**
 * Supplies NotificationSubscriptions through AppModule2.provideBookmarkService.
 */
public final class ServiceCacheFactory implements Provider<NotificationSubscriptions> {
  private final AppModule2 module;

  /**
   * Supplies the SubscriptionManager, which is the first argument to the module.
   */
  private final Provider<SubscriptionManager> firebaseBookmarkConnectorProvider;

  /**
   * Supplies the MetadataRepository, which is passed second.
   */
  private final Provider<MetadataRepository> bookmarkModelProvider;

  private final Provider<PreferenceService> preferenceServiceProvider;

  public ServiceCacheFactory(AppModule2 module, Provider<SubscriptionManager> firebaseBookmarkConnectorProvider,
      Provider<MetadataRepository> bookmarkModelProvider,
      Provider<PreferenceService> preferenceServiceProvider) {
    this.module = module;
    this.firebaseBookmarkConnectorProvider = firebaseBookmarkConnectorProvider;
    this.bookmarkModelProvider = bookmarkModelProvider;
    this.preferenceServiceProvider = preferenceServiceProvider;
  }

  @Override
  public NotificationSubscriptions get() {
    // Providers are queried left to right. An exception from one stops the later ones from being
    // asked and skips the module call.
    return proxyProvide(module, firebaseBookmarkConnectorProvider.get(), bookmarkModelProvider.get(), preferenceServiceProvider.get());
  }

  public static ServiceCacheFactory create(AppModule2 module,
      Provider<SubscriptionManager> firebaseBookmarkConnectorProvider,
      Provider<MetadataRepository> bookmarkModelProvider,
      Provider<PreferenceService> preferenceServiceProvider) {
    // Stores the providers without resolving any of them.
    return new ServiceCacheFactory(module, firebaseBookmarkConnectorProvider, bookmarkModelProvider, preferenceServiceProvider);
  }

  public static NotificationSubscriptions proxyProvide(AppModule2 instance,
      SubscriptionManager firebaseBookmarkConnector, MetadataRepository bookmarkModel, PreferenceService preferenceService) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideBookmarkService( firebaseBookmarkConnector, bookmarkModel, preferenceService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
