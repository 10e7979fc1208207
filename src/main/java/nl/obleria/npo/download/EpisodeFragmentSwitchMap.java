package nl.obleria.npo.download;

import nl.obleria.npo.data.model.ShowEpisode;

/** @noinspection ALL*/
// Generated class.
public final class EpisodeFragmentSwitchMap {
  /**
   * Only FRAGMENT maps to 1. Every other ShowEpisode.Type stays 0 and hits no case.
   */
  public static final int[] $SwitchMap$nl$obleria$npo$data$model$ShowEpisode$Type = new int[ShowEpisode.Type.values().length];

  static {
    $SwitchMap$nl$obleria$npo$data$model$ShowEpisode$Type[ShowEpisode.Type.FRAGMENT.ordinal()] = 1;
  }
}
