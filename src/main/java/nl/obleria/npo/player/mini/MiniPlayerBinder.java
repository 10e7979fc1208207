/*
 * Fills four dependencies of a MiniPlayerView by direct field assignment: a TrackingManager, a
 * ChannelRepository, a PodcastStore and a SpotifyAuth.
 */
package nl.obleria.npo.player.mini;

import nl.obleria.npo.auth.SpotifyAuth;
import nl.obleria.npo.data.service.ChannelRepository;
import nl.obleria.npo.data.service.TrackingManager;
import nl.obleria.npo.repository.PodcastStore;

/** @noinspection ALL*/
// Generated class.
public final class MiniPlayerBinder {
  public static void setAnalyticsService(MiniPlayerView target, TrackingManager service) {
    target.analyticsService = service;
  }

  public static void setChannelService(MiniPlayerView target, ChannelRepository channelService) {
    target.channelService = channelService;
  }

  /**
   * Like the other setters, the PodcastStore goes into luisterDatabaseRepository exactly as given,
   * replacing any earlier value, with no check on the argument.
   */
  public static void setLuisterDatabaseRepository(MiniPlayerView target, PodcastStore luisterDatabaseRepository) {
    target.luisterDatabaseRepository = luisterDatabaseRepository;
  }

  public static void setSpotifyService(MiniPlayerView target, SpotifyAuth spotifyService) {
    target.spotifyService = spotifyService;
  }
}
