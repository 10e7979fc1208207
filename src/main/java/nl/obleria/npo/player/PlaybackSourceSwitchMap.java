/*
 * Maps NpoPlayerItem.PlaybackSource ordinals to switch case numbers, filled once at class
 * initialization.
 */
package nl.obleria.npo.player;

import nl.obleria.npo.player.model.entity.NpoPlayerItem;

/** @noinspection ALL*/
// Generated class.
public final class PlaybackSourceSwitchMap {
  public static final int[] $SwitchMap$nl$obleria$npo$player$model$entity$NpoPlayerItem$PlaybackSource = new int[NpoPlayerItem.PlaybackSource.values().length];

  static {
    // Here the order is ONLINE 1, OFFLINE 2, LIVE 3, unlike the tables in the playback package, so
    // case numbers from one table cannot be used with another.
    $SwitchMap$nl$obleria$npo$player$model$entity$NpoPlayerItem$PlaybackSource[NpoPlayerItem.PlaybackSource.ONLINE.ordinal()] = 1;
    $SwitchMap$nl$obleria$npo$player$model$entity$NpoPlayerItem$PlaybackSource[NpoPlayerItem.PlaybackSource.OFFLINE.ordinal()] = 2;
    $SwitchMap$nl$obleria$npo$player$model$entity$NpoPlayerItem$PlaybackSource[NpoPlayerItem.PlaybackSource.LIVE.ordinal()] = 3;
  }
}
