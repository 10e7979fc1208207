package nl.obleria.npo.download;

import nl.obleria.npo.data.model.ShowEpisode;

/** @noinspection ALL*/
// Generated class.
public final class EpisodeFragmentSwitchMap {
  /**
   * Only FRAGMENT maps to 1. Every other ShowEpisode.EpisodeType stays 0 and hits no case.
   */
  public static final int[] $SwitchMap$nl$obleria$npo$data$model$ShowEpisode$EpisodeType = new int[ShowEpisode.EpisodeType.values().length];

  static {
    $SwitchMap$nl$obleria$npo$data$model$ShowEpisode$EpisodeType[ShowEpisode.EpisodeType.FRAGMENT.ordinal()] = 1;
  }
}
