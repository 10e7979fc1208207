/*
 * Stores a ChannelRepository in LuisterPlayedTracksActivity's channelService field; no other field
 * is set.
 */
package nl.obleria.npo.luister.playedtracks;

import nl.obleria.npo.data.service.ChannelRepository;

public final class PlayedTracksFieldSetters {

  public static void injectPlaybackService(LuisterPlayedTracksActivity activity, ChannelRepository channelService) {
    activity.channelService = channelService;
  }

}
