/*
 * Fills three dependencies of a LuisterMiniPlayerView by writing straight into its fields:
 * analytics, channel and Spotify services.
 */
package nl.obleria.npo.player.mini;

import nl.obleria.npo.auth.SpotifyAuth;
import nl.obleria.npo.data.service.ChannelRepository;
import nl.obleria.npo.data.service.TrackingManager;

/** @noinspection ALL*/
// Generated class.
public final class LuisterMiniPlayerBinder {
  /**
   * Each setter only assigns its one field; calling it again replaces the earlier value, and no
   * other field is touched.
   */
  public static void setAnalyticsService(LuisterMiniPlayerView target, TrackingManager service) {
    target.analyticsService = service;
  }

  public static void setChannelService(LuisterMiniPlayerView target, ChannelRepository channelService) {
    target.channelService = channelService;
  }

  public static void setSpotifyService(LuisterMiniPlayerView target, SpotifyAuth spotifyService) {
    target.spotifyService = spotifyService;
  }
}
