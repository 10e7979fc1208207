/*
 * Assigns a ChannelRepository to SettingsFragment's dataService field by direct write, without
 * checks.
 */
package nl.obleria.npo.luister.settings;

import nl.obleria.npo.data.service.ChannelRepository;

public final class FavoritesFieldSetters {

  public static void injectFavoritesService(SettingsFragment fragment, ChannelRepository dataService) {
    fragment.dataService = dataService;
  }

}
