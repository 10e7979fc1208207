package nl.obleria.npo.environment;

/** @noinspection ALL*/
// Generated class.
public final class EnvironmentSwitchMap {
  public static final int[] $SwitchMap$nl$obleria$npo$environment$FeatureToggle = new int[FeatureToggle.values().length];
  /**
   * Left unassigned here. The static block creates it, so it holds a value only after class
   * initialization.
   */
  public static final int[] $SwitchMap$nl$obleria$npo$environment$DebugOption;

  static {
    $SwitchMap$nl$obleria$npo$environment$FeatureToggle[FeatureToggle.SHOW_TOP2000.ordinal()] = 1;
    // Must run before the DebugOption entries below, or those writes would hit a null array.
    $SwitchMap$nl$obleria$npo$environment$DebugOption = new int[DebugOption.values().length];
    $SwitchMap$nl$obleria$npo$environment$DebugOption[DebugOption.STAGING_ENVIRONMENT.ordinal()] = 1;
    $SwitchMap$nl$obleria$npo$environment$DebugOption[DebugOption.PRODUCTION_ENVIRONMENT.ordinal()] = 2;
    $SwitchMap$nl$obleria$npo$environment$DebugOption[DebugOption.SHOW_TRACKING_DEBUG.ordinal()] = 3;
    $SwitchMap$nl$obleria$npo$environment$DebugOption[DebugOption.LEAK_CANARY.ordinal()] = 4;
  }
}
