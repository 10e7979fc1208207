package nl.obleria.npo.di;

import javax.inject.Provider;

import com.dratarel.esap.player.metadata.MetadataRepository;
import com.dratarel.esap.subscription.SubscriptionManager;
import dagger.internal.Preconditions;
import nl.obleria.npo.data.service.NotificationSubscriptions;
import nl.obleria.npo.data.service.PreferenceService;

/**
 * Supplies NotificationSubscriptions through AppModule2.provideBookmarkService. eventProvider
 * yields a SubscriptionManager, and playerEventProvider yields a MetadataRepository.
 */
public final class ServiceCacheFactory implements Provider<NotificationSubscriptions> {
  private final AppModule2 module;

  private final Provider<SubscriptionManager> eventProvider;

  private final Provider<MetadataRepository> playerEventProvider;

  private final Provider<PreferenceService> repositoryProvider;

  public ServiceCacheFactory(AppModule2 module, Provider<SubscriptionManager> eventProvider,
      Provider<MetadataRepository> playerEventProvider,
      Provider<PreferenceService> repositoryProvider) {
    this.module = module;
    this.eventProvider = eventProvider;
    this.playerEventProvider = playerEventProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NotificationSubscriptions get() {
    // Resolution order is SubscriptionManager, MetadataRepository, then PreferenceService. Each
    // get() repeats all three and calls the module again.
    return proxyProvide(module, eventProvider.get(), playerEventProvider.get(), repositoryProvider.get());
  }

  public static ServiceCacheFactory create(AppModule2 module,
      Provider<SubscriptionManager> eventProvider,
      Provider<MetadataRepository> playerEventProvider,
      Provider<PreferenceService> repositoryProvider) {
    return new ServiceCacheFactory(module, eventProvider, playerEventProvider, repositoryProvider);
  }

  /**
   * Static path taking the three dependencies directly.
   */
  public static NotificationSubscriptions proxyProvide(AppModule2 instance,
      SubscriptionManager event, MetadataRepository playerEvent, PreferenceService repository) {
    return Preconditions.checkNotNull(instance.provideBookmarkService( event, playerEvent, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
