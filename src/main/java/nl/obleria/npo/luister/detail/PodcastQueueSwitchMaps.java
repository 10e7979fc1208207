/*
 * Builds two ordinal-indexed int arrays for switches over PodcastEpisodeAdapter.QueueState, each
 * mapping the four states to case numbers 1 to 4. Both get identical contents, so a switch reading
 * either table branches the same way.
 */
package nl.obleria.npo.luister.detail;

/**
 * Ordinal lookup tables for switches over an episode's queue state.
 */
public final class PodcastQueueSwitchMaps {
  /**
   * Length equals the enum's constant count, so any ordinal indexes safely; a constant not listed
   * keeps 0 and reaches no numbered case.
   */
  public static final int[] $SwitchMap$nl$obleria$npo$luister$detail$PodcastEpisodeAdapter$QueueState = new int[PodcastEpisodeAdapter.QueueState.values().length];
  public static final int[] $SwitchMap$nl$obleria$npo$luister$detail$PodcastEpisodeAdapter$QueueState$;

  static {
    // The four constants are read once into locals and reused for the second table, e.g.
    // IsQueued's ordinal stores 3 in both.
    PodcastEpisodeAdapter.QueueState firstPlaying = PodcastEpisodeAdapter.QueueState.IsFirstItemAndPlaying;
    $SwitchMap$nl$obleria$npo$luister$detail$PodcastEpisodeAdapter$QueueState[firstPlaying.ordinal()] = 1;
    PodcastEpisodeAdapter.QueueState firstNotPlaying = PodcastEpisodeAdapter.QueueState.IsFirstItemAndNotPlaying;
    $SwitchMap$nl$obleria$npo$luister$detail$PodcastEpisodeAdapter$QueueState[firstNotPlaying.ordinal()] = 2;
    PodcastEpisodeAdapter.QueueState queued = PodcastEpisodeAdapter.QueueState.IsQueued;
    $SwitchMap$nl$obleria$npo$luister$detail$PodcastEpisodeAdapter$QueueState[queued.ordinal()] = 3;
    PodcastEpisodeAdapter.QueueState notQueued = PodcastEpisodeAdapter.QueueState.IsNotQueued;
    $SwitchMap$nl$obleria$npo$luister$detail$PodcastEpisodeAdapter$QueueState[notQueued.ordinal()] = 4;
    // Allocated only after the first table is complete; this final field is assigned exactly once,
    // here.
    $SwitchMap$nl$obleria$npo$luister$detail$PodcastEpisodeAdapter$QueueState$ = new int[PodcastEpisodeAdapter.QueueState.values().length];
    $SwitchMap$nl$obleria$npo$luister$detail$PodcastEpisodeAdapter$QueueState$[firstPlaying.ordinal()] = 1;
    $SwitchMap$nl$obleria$npo$luister$detail$PodcastEpisodeAdapter$QueueState$[firstNotPlaying.ordinal()] = 2;
    $SwitchMap$nl$obleria$npo$luister$detail$PodcastEpisodeAdapter$QueueState$[queued.ordinal()] = 3;
    $SwitchMap$nl$obleria$npo$luister$detail$PodcastEpisodeAdapter$QueueState$[notQueued.ordinal()] = 4;
  }
}
