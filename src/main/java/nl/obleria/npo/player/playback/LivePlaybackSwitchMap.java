/*
 * Maps NpoPlayerItem.PlaybackSource ordinals to switch case numbers: LIVE 1, ONLINE 2 and OFFLINE
 * 3.
 */
package nl.obleria.npo.player.playback;

import nl.obleria.npo.player.model.entity.NpoPlayerItem;

/** @noinspection ALL*/
// Generated class.
public final class LivePlaybackSwitchMap {
  public static final int[] $SwitchMap$nl$obleria$npo$player$model$entity$NpoPlayerItem$PlaybackSource = new int[NpoPlayerItem.PlaybackSource.values().length];

  static {
    // This numbering puts LIVE first, unlike PlaybackSourceSwitchMap in the player package, where
    // LIVE is 3; each table holds only for its own switch.
    $SwitchMap$nl$obleria$npo$player$model$entity$NpoPlayerItem$PlaybackSource[NpoPlayerItem.PlaybackSource.LIVE.ordinal()] = 1;
    $SwitchMap$nl$obleria$npo$player$model$entity$NpoPlayerItem$PlaybackSource[NpoPlayerItem.PlaybackSource.ONLINE.ordinal()] = 2;
    $SwitchMap$nl$obleria$npo$player$model$entity$NpoPlayerItem$PlaybackSource[NpoPlayerItem.PlaybackSource.OFFLINE.ordinal()] = 3;
  }
}
