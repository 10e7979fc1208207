/*
 * Four static injectors each write one dependency into a LuisterHomeFragment field:
 * TrackingManager to analyticsService, ChannelRepository to channelService, PreferenceService to
 * preferenceService, and StationRepository to channelRepository. The target follows the parameter
 * type, not the method name, and nothing is validated.
 */
package nl.obleria.npo.luister.home;

import nl.obleria.npo.data.service.ChannelRepository;
import nl.obleria.npo.data.service.PreferenceService;
import nl.obleria.npo.data.service.TrackingManager;
import nl.obleria.npo.repository.StationRepository;

public final class LuisterHomeFieldSetters {

  public static void injectPodcastService(LuisterHomeFragment fragment, TrackingManager trackingManager) {
    fragment.analyticsService = trackingManager;
  }

  public static void injectProgrammeService(LuisterHomeFragment fragment, ChannelRepository channelRepository) {
    fragment.channelService = channelRepository;
  }

  public static void injectHistoryService(LuisterHomeFragment fragment, PreferenceService preferenceService) {
    fragment.preferenceService = preferenceService;
  }

  public static void injectPlayerStateHolder(LuisterHomeFragment fragment, StationRepository playerStateHolder) {
    fragment.channelRepository = playerStateHolder;
  }

}
