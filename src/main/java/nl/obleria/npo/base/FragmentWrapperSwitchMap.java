/*
 * One int array, sized by ScreenType.values().length and indexed by ordinal, maps sixteen screen
 * types to case numbers 1 through 16 as written here. The static initializer fills it once, when
 * the class is first used. Any ScreenType not listed keeps 0, which matches no numbered case.
 */
package nl.obleria.npo.base;

// Ordinal-to-case table for switches over the wrapped fragment types.
public final class FragmentWrapperSwitchMap {
  /**
   * Its length follows the enum size at runtime, so a new ScreenType cannot overrun it; that
   * constant simply reads 0 until a line is added below.
   */
  public static final int[] $SwitchMap$nl$obleria$npo$base$FragmentWrapperActivity$FragmentType = new int[FragmentWrapperActivity.ScreenType.values().length];

  static {
    // Case numbers come from these literals, not from ordinals: ARTICLE_LIST reads 1 and PLAYLIST
    // 16 wherever they sit in the enum.
    $SwitchMap$nl$obleria$npo$base$FragmentWrapperActivity$FragmentType[FragmentWrapperActivity.ScreenType.ARTICLE_LIST.ordinal()] = 1;
    $SwitchMap$nl$obleria$npo$base$FragmentWrapperActivity$FragmentType[FragmentWrapperActivity.ScreenType.GUIDE.ordinal()] = 2;
    $SwitchMap$nl$obleria$npo$base$FragmentWrapperActivity$FragmentType[FragmentWrapperActivity.ScreenType.TIMER_LIST.ordinal()] = 3;
    $SwitchMap$nl$obleria$npo$base$FragmentWrapperActivity$FragmentType[FragmentWrapperActivity.ScreenType.FAVORITE.ordinal()] = 4;
    $SwitchMap$nl$obleria$npo$base$FragmentWrapperActivity$FragmentType[FragmentWrapperActivity.ScreenType.PODCASTS.ordinal()] = 5;
    $SwitchMap$nl$obleria$npo$base$FragmentWrapperActivity$FragmentType[FragmentWrapperActivity.ScreenType.SETTINGS.ordinal()] = 6;
    $SwitchMap$nl$obleria$npo$base$FragmentWrapperActivity$FragmentType[FragmentWrapperActivity.ScreenType.PROFILE_SETTINGS.ordinal()] = 7;
    $SwitchMap$nl$obleria$npo$base$FragmentWrapperActivity$FragmentType[FragmentWrapperActivity.ScreenType.TAG_SELECT.ordinal()] = 8;
    $SwitchMap$nl$obleria$npo$base$FragmentWrapperActivity$FragmentType[FragmentWrapperActivity.ScreenType.MISSED.ordinal()] = 9;
    // The six LUISTER_ entries take 10 through 15.
    $SwitchMap$nl$obleria$npo$base$FragmentWrapperActivity$FragmentType[FragmentWrapperActivity.ScreenType.LUISTER_CATEGORY.ordinal()] = 10;
    $SwitchMap$nl$obleria$npo$base$FragmentWrapperActivity$FragmentType[FragmentWrapperActivity.ScreenType.LUISTER_CATEGORY_ALL_PODCASTS.ordinal()] = 11;
    $SwitchMap$nl$obleria$npo$base$FragmentWrapperActivity$FragmentType[FragmentWrapperActivity.ScreenType.LUISTER_HOME_PODCASTS_LIST.ordinal()] = 12;
    $SwitchMap$nl$obleria$npo$base$FragmentWrapperActivity$FragmentType[FragmentWrapperActivity.ScreenType.LUISTER_HOME_LATEST_EPISODES_LIST.ordinal()] = 13;
    $SwitchMap$nl$obleria$npo$base$FragmentWrapperActivity$FragmentType[FragmentWrapperActivity.ScreenType.LUISTER_HOME_POPULAR_EPISODES_LIST.ordinal()] = 14;
    $SwitchMap$nl$obleria$npo$base$FragmentWrapperActivity$FragmentType[FragmentWrapperActivity.ScreenType.LUISTER_GUIDE.ordinal()] = 15;
    $SwitchMap$nl$obleria$npo$base$FragmentWrapperActivity$FragmentType[FragmentWrapperActivity.ScreenType.PLAYLIST.ordinal()] = 16;
  }
}
