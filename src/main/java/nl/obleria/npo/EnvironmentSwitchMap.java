package nl.obleria.npo;

import nl.obleria.npo.analytics.util.AnalyticsEnvironment;

// Ordinal-to-case tables for switches over the build environment.
public final class EnvironmentSwitchMap {

    public static final int[] $SwitchMap$nl$obleria$npo$config$environment$Environment = new int[AnalyticsEnvironment.values().length];
    /**
     * Holds the same numbering as the first table; it is assigned in the static block only after
     * the first is filled.
     */
    public static final int[] $SwitchMap$nl$obleria$npo$config$environment$Environment$;

    static {
        // PRODUCTION maps to 1 and BETA to 2 in both tables; any other AnalyticsEnvironment reads 0.
        AnalyticsEnvironment production = AnalyticsEnvironment.PRODUCTION;
        $SwitchMap$nl$obleria$npo$config$environment$Environment[production.ordinal()] = 1;
        AnalyticsEnvironment beta = AnalyticsEnvironment.BETA;
        $SwitchMap$nl$obleria$npo$config$environment$Environment[beta.ordinal()] = 2;
        $SwitchMap$nl$obleria$npo$config$environment$Environment$ = new int[AnalyticsEnvironment.values().length];
        $SwitchMap$nl$obleria$npo$config$environment$Environment$[production.ordinal()] = 1;
        $SwitchMap$nl$obleria$npo$config$environment$Environment$[beta.ordinal()] = 2;
    }
}
