package nl.obleria.npo.cast;

import com.dratarel.esap.player.PlayerOptions.StorageData;
import nl.obleria.npo.data.service.ChannelRepository;
import nl.obleria.npo.repository.NowPlayingRepository;

public final class PlayerOptionsProviderSetters {

  /**
   * Sets the live queue storage data, while setOnDemandQueueStorageData sets the on-demand one; both
   * take a StorageData, so swapping the calls still compiles.
   */
  public static final void setLiveQueueStorageData(final PlayerOptionsProvider instance, StorageData liveQueueStorageData) {

    instance.liveQueueStorageData=liveQueueStorageData;

  }

  public static final void setNowPlayingRepository(final PlayerOptionsProvider instance, NowPlayingRepository nowPlayingRepository) {

    instance.nowPlayingRepository=nowPlayingRepository;

  }

  public static final void setChannelService(final PlayerOptionsProvider instance, ChannelRepository channelService) {

    instance.channelService=channelService;

  }

  public static final void setOnDemandQueueStorageData(final PlayerOptionsProvider instance, StorageData onDemandQueueStorageData) {

    instance.onDemandQueueStorageData=onDemandQueueStorageData;

  }

}
