/*
 * Static injectors that assign a PodcastRepository and a PreferenceService to
 * AutoPlayNextItemReceiver's luisterPodcastRepository and preferenceService fields; each call
 * overwrites any earlier value without checks.
 */
package nl.obleria.npo.luister.auto_play_next;

import nl.obleria.npo.data.service.PreferenceService;
import nl.obleria.npo.repository.PodcastRepository;

public final class AutoPlayNextReceiverSetters {

  public static void injectLuisterPodcastRepository(AutoPlayNextItemReceiver receiver, PodcastRepository podcastRepository) {
    receiver.luisterPodcastRepository = podcastRepository;
  }

  public static void injectPreferenceService(AutoPlayNextItemReceiver receiver, PreferenceService preferenceService) {
    receiver.preferenceService = preferenceService;
  }

}
