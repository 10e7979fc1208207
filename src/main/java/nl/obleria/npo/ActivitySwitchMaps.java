/*
 * Two int arrays, each sized to its enum's value count and indexed by ordinal, turn enum constants
 * into case numbers starting at 1. The static initializer fills both once, when the class is first
 * used, so readers see filled tables. A constant left unlisted keeps 0, which matches no numbered
 * case.
 */
package nl.obleria.npo;

import nl.obleria.npo.util.DeepLinkParser;
import nl.obleria.npo.util.KeyboardStateDetector;

// Ordinal-to-case tables for switches over keyboard states and deep link actions.
public final class ActivitySwitchMaps {
  public static final int[] $SwitchMap$nl$obleria$npo$util$KeyboardStateDetector$KeyboardState = new int[KeyboardStateDetector.State.values().length];
  /**
   * Blank final, so it has no array until the static block allocates it.
   */
  public static final int[] $SwitchMap$nl$obleria$npo$util$DeepLinkHandler$Action;

  static {
    // OPENED reads 1 and CLOSED reads 2.
    $SwitchMap$nl$obleria$npo$util$KeyboardStateDetector$KeyboardState[KeyboardStateDetector.State.OPENED.ordinal()] = 1;
    $SwitchMap$nl$obleria$npo$util$KeyboardStateDetector$KeyboardState[KeyboardStateDetector.State.CLOSED.ordinal()] = 2;
    // Must precede the writes below; moving it after them would not compile.
    $SwitchMap$nl$obleria$npo$util$DeepLinkHandler$Action = new int[DeepLinkParser.DeepLinkAction.values().length];
    // Thirteen actions get 1 to 13 in listed order, whatever their ordinals; OPEN_SUB_CHANNEL
    // reads 13.
    $SwitchMap$nl$obleria$npo$util$DeepLinkHandler$Action[DeepLinkParser.DeepLinkAction.OPEN_NEWS.ordinal()] = 1;
    $SwitchMap$nl$obleria$npo$util$DeepLinkHandler$Action[DeepLinkParser.DeepLinkAction.OPEN_ARTICLE.ordinal()] = 2;
    $SwitchMap$nl$obleria$npo$util$DeepLinkHandler$Action[DeepLinkParser.DeepLinkAction.OPEN_PODCAST.ordinal()] = 3;
    $SwitchMap$nl$obleria$npo$util$DeepLinkHandler$Action[DeepLinkParser.DeepLinkAction.OPEN_PODCAST_WITH_ID.ordinal()] = 4;
    $SwitchMap$nl$obleria$npo$util$DeepLinkHandler$Action[DeepLinkParser.DeepLinkAction.OPEN_R4_PLAYLIST.ordinal()] = 5;
    $SwitchMap$nl$obleria$npo$util$DeepLinkHandler$Action[DeepLinkParser.DeepLinkAction.OPEN_R4_PLAYLIST_WITH_ID.ordinal()] = 6;
    $SwitchMap$nl$obleria$npo$util$DeepLinkHandler$Action[DeepLinkParser.DeepLinkAction.OPEN_MESSENGER.ordinal()] = 7;
    $SwitchMap$nl$obleria$npo$util$DeepLinkHandler$Action[DeepLinkParser.DeepLinkAction.OPEN_WEB.ordinal()] = 8;
    $SwitchMap$nl$obleria$npo$util$DeepLinkHandler$Action[DeepLinkParser.DeepLinkAction.OPEN_PROGRAMME.ordinal()] = 9;
    $SwitchMap$nl$obleria$npo$util$DeepLinkHandler$Action[DeepLinkParser.DeepLinkAction.OPEN_PROGRAMME_WITH_ID.ordinal()] = 10;
    $SwitchMap$nl$obleria$npo$util$DeepLinkHandler$Action[DeepLinkParser.DeepLinkAction.OPEN_DOWNLOAD.ordinal()] = 11;
    $SwitchMap$nl$obleria$npo$util$DeepLinkHandler$Action[DeepLinkParser.DeepLinkAction.OPEN_QUEUE.ordinal()] = 12;
    $SwitchMap$nl$obleria$npo$util$DeepLinkHandler$Action[DeepLinkParser.DeepLinkAction.OPEN_SUB_CHANNEL.ordinal()] = 13;
  }
}
