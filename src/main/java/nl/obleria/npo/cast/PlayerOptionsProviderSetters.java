package nl.obleria.npo.cast;

import com.dratarel.esap.player.PlayerOptions.StorageData;
import nl.obleria.npo.data.service.ChannelRepository;
import nl.obleria.npo.repository.NowPlayingRepository;

public final class PlayerOptionsProviderSetters {

  /**
   * Sets the live queue storage data, while setEventListener sets the on-demand one; both take a
   * StorageData, so swapping the calls still compiles.
   */
  public static final void setPlayerListener(final PlayerOptionsProvider object, StorageData charSequence) {

    object.liveQueueStorageData=charSequence;

  }

  public static final void setPlaybackControl(final PlayerOptionsProvider object, NowPlayingRepository charSequence) {

    object.nowPlayingRepository=charSequence;

  }

  public static final void setDataService(final PlayerOptionsProvider object, ChannelRepository charSequence) {

    object.channelService=charSequence;

  }

  public static final void setEventListener(final PlayerOptionsProvider object, StorageData charSequence) {

    object.onDemandQueueStorageData=charSequence;

  }

}
