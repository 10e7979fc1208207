/*
 * Maps FeatureFlag and TestSetting ordinals to switch case numbers in two tables, both filled once
 * at class initialization.
 */
package nl.obleria.npo.environment;

/** @noinspection ALL*/
// Generated class.
public final class EnvironmentSwitchMap {
  /**
   * Only SHOW_TOP2000 becomes case 1; every other FeatureFlag entry stays 0 and matches no case.
   */
  public static final int[] $SwitchMap$nl$obleria$npo$environment$FeatureToggle = new int[FeatureFlag.values().length];
  public static final int[] $SwitchMap$nl$obleria$npo$environment$DebugOption;

  static {
    $SwitchMap$nl$obleria$npo$environment$FeatureToggle[FeatureFlag.SHOW_TOP2000.ordinal()] = 1;
    // Sized from TestSetting.values(), so every ordinal is a valid index; four constants get cases
    // 1 to 4 and the rest stay 0.
    $SwitchMap$nl$obleria$npo$environment$DebugOption = new int[TestSetting.values().length];
    $SwitchMap$nl$obleria$npo$environment$DebugOption[TestSetting.STAGING_ENVIRONMENT.ordinal()] = 1;
    $SwitchMap$nl$obleria$npo$environment$DebugOption[TestSetting.PRODUCTION_ENVIRONMENT.ordinal()] = 2;
    $SwitchMap$nl$obleria$npo$environment$DebugOption[TestSetting.SHOW_TRACKING_DEBUG.ordinal()] = 3;
    $SwitchMap$nl$obleria$npo$environment$DebugOption[TestSetting.LEAK_CANARY.ordinal()] = 4;
  }
}
