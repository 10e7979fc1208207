/*
 * Maps PlaybackManager.StreamType ordinals to case numbers, LIVE as 1 and ON_DEMAND as 2, so a
 * switch on the stream type can branch on them; any other type stays 0.
 */
package nl.obleria.npo.player.mini;

import nl.obleria.npo.player.playback.PlaybackManager;

/** @noinspection ALL*/
// Generated class.
public final class LiveModeSwitchMap {
  public static final int[] $SwitchMap$nl$obleria$npo$player$playback$PlaybackManager$StreamType = new int[PlaybackManager.StreamType.values().length];

  static {
    $SwitchMap$nl$obleria$npo$player$playback$PlaybackManager$StreamType[PlaybackManager.StreamType.LIVE.ordinal()] = 1;
    $SwitchMap$nl$obleria$npo$player$playback$PlaybackManager$StreamType[PlaybackManager.StreamType.ON_DEMAND.ordinal()] = 2;
  }
}
