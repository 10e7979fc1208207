package app.di2;

import kotlinx.coroutines.l0_2;

import wb.b_2;
import wb.d_2;

public abstract class ApplicationScopeModule implements b_2 {

    /**
     * The scope is obtained from CoroutineScopes.companion rather than built here.
     */
    public static l0_2 provideApplicationScope() {
        return d_2.d(
            CoroutineScopes.companion.scope()
        );
    }
}
