/*
 * Writes the given PreferenceService straight into an NpoApplication's preferenceService field,
 * replacing any earlier value, null included.
 */
package nl.obleria.npo;

import nl.obleria.npo.data.service.PreferenceService;

public final class NpoApplicationServiceSetter {

  public static final void setPreferenceService(final NpoApplication instance, PreferenceService preferenceService) {

    instance.preferenceService=preferenceService;

  }

}
