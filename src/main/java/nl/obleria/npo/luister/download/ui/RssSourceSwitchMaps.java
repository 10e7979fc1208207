package nl.obleria.npo.luister.download.ui;

import nl.obleria.npo.content.ContentSource;

/**
 * Ordinal lookup table for switches over the content source type.
 */
public final class RssSourceSwitchMaps {
  /**
   * Types other than FRAGMENT and RSS keep 0, so a switch over them falls to its default branch.
   */
  public static final int[] $SwitchMap$nl$obleria$npo$content$ContentSource$Type = new int[ContentSource.Type.values().length];

  static {
    $SwitchMap$nl$obleria$npo$content$ContentSource$Type[ContentSource.Type.FRAGMENT.ordinal()] = 1;
    $SwitchMap$nl$obleria$npo$content$ContentSource$Type[ContentSource.Type.RSS.ordinal()] = 2;
  }
}
