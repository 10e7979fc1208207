/*
 * Assigns a ChannelRepository to a MainActivity's channelService field, touching nothing else.
 */
package nl.obleria.npo;

import nl.obleria.npo.data.service.ChannelRepository;

public final class MainActivityServiceSetter {

  public static final void setService(final MainActivity object, ChannelRepository charSequence) {

    object.channelService=charSequence;

  }

}
