/*
 * Static helpers that write a ChannelRepository and a PodcastStore straight into
 * LuisterMainActivity's channelService and luisterService fields; a null argument is stored as
 * given.
 */
package nl.obleria.npo.luister;

import nl.obleria.npo.data.service.ChannelRepository;
import nl.obleria.npo.repository.PodcastStore;

public final class LuisterMainActivityFieldSetters {

  public static void injectChannelService(LuisterMainActivity activity, ChannelRepository channelService) {
    activity.channelService = channelService;
  }

  public static void injectLuisterService(LuisterMainActivity activity, PodcastStore luisterService) {
    activity.luisterService = luisterService;
  }

}
