/*
 * Builds int arrays indexed by enum ordinal, so that a switch over
 * LuisterMainActivity.NavigationIcon or DeepLinkParser.Action can turn each constant into a fixed
 * case number. The static initializer fills both tables once, when the class is first initialised.
 * Each array's size follows its enum's current constant count.
 */
package nl.obleria.npo.luister;

import nl.obleria.npo.util.DeepLinkParser;

/**
 * Ordinal lookup tables for switches over the navigation icon and deep link actions.
 */
public final class LuisterSwitchMaps {
  /**
   * Sized from values().length, so every ordinal is a valid index; a constant not assigned below
   * keeps the int default 0, which matches no numbered case.
   */
  public static final int[] $SwitchMap$nl$obleria$npo$luister$LuisterMainActivity$NavigationIcon = new int[LuisterMainActivity.NavigationIcon.values().length];
  public static final int[] $SwitchMap$nl$obleria$npo$util$DeepLinkParser$Action;

  static {
    $SwitchMap$nl$obleria$npo$luister$LuisterMainActivity$NavigationIcon[LuisterMainActivity.NavigationIcon.Menu.ordinal()] = 1;
    $SwitchMap$nl$obleria$npo$luister$LuisterMainActivity$NavigationIcon[LuisterMainActivity.NavigationIcon.Back.ordinal()] = 2;
    // Created inside the static block after the NavigationIcon table is filled; the eleven actions
    // get cases 1 through 11 in the order listed, e.g. OPEN_DOWNLOAD's ordinal stores 3 and
    // OPEN_LUISTER_CATEGORY_WITH_ID's stores 11.
    $SwitchMap$nl$obleria$npo$util$DeepLinkParser$Action = new int[DeepLinkParser.Action.values().length];
    $SwitchMap$nl$obleria$npo$util$DeepLinkParser$Action[DeepLinkParser.Action.OPEN_PODCAST_WITH_ID.ordinal()] = 1;
    $SwitchMap$nl$obleria$npo$util$DeepLinkParser$Action[DeepLinkParser.Action.OPEN_PROGRAMME_WITH_ID.ordinal()] = 2;
    $SwitchMap$nl$obleria$npo$util$DeepLinkParser$Action[DeepLinkParser.Action.OPEN_DOWNLOAD.ordinal()] = 3;
    $SwitchMap$nl$obleria$npo$util$DeepLinkParser$Action[DeepLinkParser.Action.OPEN_SUB_CHANNEL.ordinal()] = 4;
    $SwitchMap$nl$obleria$npo$util$DeepLinkParser$Action[DeepLinkParser.Action.OPEN_LUISTER_SUB_CHANNEL_WITH_NAME.ordinal()] = 5;
    $SwitchMap$nl$obleria$npo$util$DeepLinkParser$Action[DeepLinkParser.Action.OPEN_FAVORITE.ordinal()] = 6;
    $SwitchMap$nl$obleria$npo$util$DeepLinkParser$Action[DeepLinkParser.Action.OPEN_QUEUE.ordinal()] = 7;
    $SwitchMap$nl$obleria$npo$util$DeepLinkParser$Action[DeepLinkParser.Action.OPEN_WAKE_SLEEP_TIMER.ordinal()] = 8;
    $SwitchMap$nl$obleria$npo$util$DeepLinkParser$Action[DeepLinkParser.Action.OPEN_LUISTER_POPULAIR.ordinal()] = 9;
    $SwitchMap$nl$obleria$npo$util$DeepLinkParser$Action[DeepLinkParser.Action.OPEN_LUISTER_CATEGORY.ordinal()] = 10;
    $SwitchMap$nl$obleria$npo$util$DeepLinkParser$Action[DeepLinkParser.Action.OPEN_LUISTER_CATEGORY_WITH_ID.ordinal()] = 11;
  }
}
