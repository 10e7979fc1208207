/*
 * Two static setters write a PreferenceService and a MetadataRepository straight into a
 * FirebasePushNotificationService's fields; each sets its own field, so they may run in either
 * order.
 */
package nl.obleria.npo.data.service;

import com.dratarel.esap.player.metadata.MetadataRepository;

public final class FirebaseServiceSetter {

  public static final void setPreferenceService(final FirebasePushNotificationService instance, PreferenceService preferenceService) {

    instance.preferenceService=preferenceService;

  }

  /**
   * Stores the metadata repository in the service's bookmarkModel field.
   */
  public static final void setBookmarkModel(final FirebasePushNotificationService instance, MetadataRepository bookmarkModel) {

    instance.bookmarkModel=bookmarkModel;
  }

}
