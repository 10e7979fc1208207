package nl.obleria.npo.cast;

import com.dratarel.esap.player.PlayerOptions.StorageData;
import nl.obleria.npo.data.service.ChannelRepository;
import nl.obleria.npo.repository.NowPlayingRepository;

public final class PlayerOptionsProviderSetters {

  /**
   * Sets the live queue storage data, while setEventListener sets the on-demand one; both take a
   * StorageData, so swapping the calls still compiles.
   */
  public static final void setPlayerListener(final PlayerOptionsProvider instance, StorageData liveQueueStorageData) {

    instance.liveQueueStorageData=liveQueueStorageData;

  }

  public static final void setPlaybackControl(final PlayerOptionsProvider instance, NowPlayingRepository nowPlayingRepository) {

    instance.nowPlayingRepository=nowPlayingRepository;

  }

  public static final void setDataService(final PlayerOptionsProvider instance, ChannelRepository channelService) {

    instance.channelService=channelService;

  }

  public static final void setEventListener(final PlayerOptionsProvider instance, StorageData onDemandQueueStorageData) {

    instance.onDemandQueueStorageData=onDemandQueueStorageData;

  }

}
