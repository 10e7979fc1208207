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

  private final Provider<PreferenceService> dataService;

  public PlayerSettingsFactory(AppModule2 module,
      Provider<PreferenceService> dataService) {
    this.module = module;
    this.dataService = dataService;
  }

  /**
   * The PreferenceService provider is asked again on every call, and nothing is cached here.
   */
  @Override
  public MetadataRepository get() {
    return providePlayerSettings(module, dataService.get());
  }

  public static PlayerSettingsFactory create(AppModule2 module,
      Provider<PreferenceService> dataService) {
    return new PlayerSettingsFactory(module, dataService);
  }

  /**
   * Static form for callers that already hold a PreferenceService.
   */
  public static MetadataRepository providePlayerSettings(AppModule2 instance,
      PreferenceService dataService) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideBookmarkModel(dataService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
