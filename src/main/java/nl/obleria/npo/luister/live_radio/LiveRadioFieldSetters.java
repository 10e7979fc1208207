/*
 * Assigns a ChannelRepository to LuisterLiveRadioActivity's channelRepository field directly,
 * storing whatever reference is given.
 */
package nl.obleria.npo.luister.live_radio;

import nl.obleria.npo.data.service.ChannelRepository;

public final class LiveRadioFieldSetters {

  public static void injectChannelRepository(LuisterLiveRadioActivity activity, ChannelRepository channelRepository) {
    activity.channelRepository = channelRepository;
  }

}
