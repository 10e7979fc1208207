/*
 * Produces a MetadataRepository on demand from a single PreferenceService provider and the stored
 * AppModule2. MetadataRepository is the type PlayerProvidesFactory takes as bookmarkModel, and
 * PreferenceService is also an input of PlayerConfigFactory.
 */
package nl.obleria.npo.di;

import javax.inject.Provider;

import com.dratarel.esap.player.metadata.MetadataRepository;
import nl.obleria.npo.data.service.PreferenceService;

/**
 * Supplies the MetadataRepository that AppModule2.provideBookmarkModel builds from one
 * PreferenceService.
 */
public final class PlayerSettingsFactory implements Provider {
  private final AppModule2 module;

  private final Provider<PreferenceService> preferenceService;

  public PlayerSettingsFactory(AppModule2 module,
      Provider<PreferenceService> preferenceService) {
    this.module = module;
    this.preferenceService = preferenceService;
  }

  @Override
  public MetadataRepository get() {
    return provideBookmarkModel(module, preferenceService.get());
  }

  public static PlayerSettingsFactory create(AppModule2 module,
      Provider<PreferenceService> preferenceService) {
    return new PlayerSettingsFactory(module, preferenceService);
  }

  public static MetadataRepository provideBookmarkModel(AppModule2 instance,
      PreferenceService preferenceService) {
    // The module method has the same name as this helper, provideBookmarkModel; a null result
    // throws a NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(instance.provideBookmarkModel(preferenceService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
