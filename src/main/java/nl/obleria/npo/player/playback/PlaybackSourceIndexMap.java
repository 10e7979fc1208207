/*
 * Holds three tables from NpoPlayerItem.PlaybackSource ordinal to case number. The first two
 * number LIVE 1, ONLINE 2 and OFFLINE 3; the third sets only LIVE.
 */
package nl.obleria.npo.player.playback;

import nl.obleria.npo.player.model.entity.NpoPlayerItem;

/** @noinspection ALL*/
// Generated class.
public final class PlaybackSourceIndexMap {
  /**
   * Allocated at its declaration, which runs before the static block, so the first writes below
   * already have an array to fill.
   */
  public static final int[] $SwitchMap$nl$obleria$npo$player$model$entity$NpoPlayerItem$PlaybackSource = new int[NpoPlayerItem.PlaybackSource.values().length];
  public static final int[] $SwitchMap$nl$obleria$npo$player$model$entity$NpoPlayerItem$PlaybackSource$;
  public static final int[] $SwitchMap$nl$obleria$npo$player$model$entity$NpoPlayerItem$PlaybackSource$$;

  static {
    // These three locals are reused for every table below, so the same constant lands at the same
    // index in each.
    NpoPlayerItem.PlaybackSource source = NpoPlayerItem.PlaybackSource.LIVE;
    $SwitchMap$nl$obleria$npo$player$model$entity$NpoPlayerItem$PlaybackSource[source.ordinal()] = 1;
    NpoPlayerItem.PlaybackSource source1 = NpoPlayerItem.PlaybackSource.ONLINE;
    $SwitchMap$nl$obleria$npo$player$model$entity$NpoPlayerItem$PlaybackSource[source1.ordinal()] = 2;
    NpoPlayerItem.PlaybackSource source2 = NpoPlayerItem.PlaybackSource.OFFLINE;
    $SwitchMap$nl$obleria$npo$player$model$entity$NpoPlayerItem$PlaybackSource[source2.ordinal()] = 3;
    $SwitchMap$nl$obleria$npo$player$model$entity$NpoPlayerItem$PlaybackSource$ = new int[NpoPlayerItem.PlaybackSource.values().length];
    $SwitchMap$nl$obleria$npo$player$model$entity$NpoPlayerItem$PlaybackSource$[source.ordinal()] = 1;
    $SwitchMap$nl$obleria$npo$player$model$entity$NpoPlayerItem$PlaybackSource$[source1.ordinal()] = 2;
    $SwitchMap$nl$obleria$npo$player$model$entity$NpoPlayerItem$PlaybackSource$[source2.ordinal()] = 3;
    // Only LIVE is set here, as 1; ONLINE, OFFLINE and any other constant keep 0, which matches no
    // case.
    $SwitchMap$nl$obleria$npo$player$model$entity$NpoPlayerItem$PlaybackSource$$ = new int[NpoPlayerItem.PlaybackSource.values().length];
    $SwitchMap$nl$obleria$npo$player$model$entity$NpoPlayerItem$PlaybackSource$$[source.ordinal()] = 1;
  }
}
