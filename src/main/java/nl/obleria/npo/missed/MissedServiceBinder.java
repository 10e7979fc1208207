/*
 * Injects a TrackingManager into a MissedFragment by assigning its analyticsService field
 * directly, replacing any earlier value.
 */
package nl.obleria.npo.missed;

import nl.obleria.npo.data.service.TrackingManager;

/** @noinspection ALL*/
// Generated class.
public final class MissedServiceBinder {
  public static void setAnalyticsService(MissedFragment target, TrackingManager service) {
    target.analyticsService = service;
  }
}
