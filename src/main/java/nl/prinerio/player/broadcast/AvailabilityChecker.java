/*
 * Decides whether a broadcast asset may be played now, and posts event 800 with a message for the
 * user through the dispatcher whenever the answer is false. Premium-only assets are always refused
 * outside production; in production they need premium availability at the current moment. Other
 * assets need regular availability. A refusal posts a formatted availability text when a start
 * moment is known, and the generic not-available string otherwise.
 */
package nl.prinerio.player.broadcast;

import android.content.Context;

import m.d.a.t;

import nl.prinerio.player.PlayerConstants;
import nl.prinerio.player.PlayerStrings;
import nl.prinerio.player.h0.EventDispatcher;
import nl.prinerio.player.model.NpoEnvironment;
import nl.prinerio.player.model.nedforce.Availability;
import nl.prinerio.player.model.nedforce.NpoNedforceAsset;

public class AvailabilityChecker {

  public static boolean checkAvailability(Context context, @NpoEnvironment int environment, NpoNedforceAsset broadcastAsset, EventDispatcher eventDispatcher) {
    boolean isOnlyPremium = broadcastAsset.isOnlyOnNpoPlus();
    boolean isProduction  = environment == NpoEnvironment.PRODUCTION;

    t now = t.a0(PlayerConstants.timeZone);

    // if the broadcast has only premium availability
    if (isOnlyPremium) {
      // Outside production a premium-only asset is refused before its availability windows are
      // looked at.
      if (!isProduction) {
        eventDispatcher.postEventWithData(800, context.getString(PlayerStrings.PREMIUM_REQUIRED));
        return false;
      }

      if (!broadcastAsset.hasPremiumAvailability(now)) {
        Availability premiumAvailability  = broadcastAsset.getPremiumAvailability();
        // A known start moment is not enough here: the extra check on now against it must also
        // pass, or the generic text is posted.
        if (premiumAvailability != null && premiumAvailability.getFrom() != null && now.t(premiumAvailability.getFrom())) {
          eventDispatcher.postEventWithData(800, BroadcastDates.formatAvailability(context, premiumAvailability.getFrom(), premiumAvailability.getPrediction()));
        } else {
          eventDispatcher.postEventWithData(800, context.getString(PlayerStrings.NOT_AVAILABLE));
        }
        return false;
      }
    }

    // regular availability
    else {
      // If this check fails, the asset is refused with a message, because this branch never
      // reaches the final return.
      if (broadcastAsset.hasRegularAvailability(now)) {
        return true;
      }

      Availability availability = broadcastAsset.getAvailability();
      if (availability != null && availability.getFrom() != null) {
        eventDispatcher.postEventWithData(800, BroadcastDates.formatAvailability(context, availability.getFrom(), availability.getPrediction()));
      } else {
        eventDispatcher.postEventWithData(800, context.getString(PlayerStrings.NOT_AVAILABLE));
      }
      return false;
    }

    // if you reached this point, the broadcast is available
    return true;
  }


}
