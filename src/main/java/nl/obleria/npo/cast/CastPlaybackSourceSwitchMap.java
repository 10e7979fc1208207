/*
 * An ordinal-indexed table turns each player item's playback source into a case number: LIVE 1,
 * ONLINE 2, OFFLINE 3. The static initializer fills it once, and any other PlaybackSource slot
 * stays 0.
 */
package nl.obleria.npo.cast;

import nl.obleria.npo.player.model.entity.NpoPlayerItem;

// Ordinal-to-case table for switches over the playback source of a player item.
public final class CastPlaybackSourceSwitchMap {
  public static final int[] $SwitchMap$nl$obleria$npo$player$model$entity$NpoPlayerItem$PlaybackSource = new int[NpoPlayerItem.PlaybackSource.values().length];

  static {
    $SwitchMap$nl$obleria$npo$player$model$entity$NpoPlayerItem$PlaybackSource[NpoPlayerItem.PlaybackSource.LIVE.ordinal()] = 1;
    $SwitchMap$nl$obleria$npo$player$model$entity$NpoPlayerItem$PlaybackSource[NpoPlayerItem.PlaybackSource.ONLINE.ordinal()] = 2;
    $SwitchMap$nl$obleria$npo$player$model$entity$NpoPlayerItem$PlaybackSource[NpoPlayerItem.PlaybackSource.OFFLINE.ordinal()] = 3;
  }
}
