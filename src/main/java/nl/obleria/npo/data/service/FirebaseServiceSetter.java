package nl.obleria.npo.data.service;

import com.dratarel.esap.player.metadata.MetadataRepository;

public final class FirebaseServiceSetter {

  public static final void setServiceHandle(final FirebasePushNotificationService instance, PreferenceService preferenceService) {

    instance.preferenceService=preferenceService;

  }

  /**
   * Stores the metadata repository in the service's playerEvents field.
   */
  public static final void setPlayer(final FirebasePushNotificationService instance, MetadataRepository playerEvents) {

    instance.playerEvents=playerEvents;
  }

}
