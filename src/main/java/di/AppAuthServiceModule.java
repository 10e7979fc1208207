/*
 * Supplies the AuthorizationService for injection by having appAuthProvider create one for the
 * context; a null result fails with NullPointerException.
 */
package di;

import android.content.Context;

import net.openid.appauth.AuthorizationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AppAuthServiceModule implements Factory {
    public static AuthorizationService provideAuthService(AppAuthProvider appAuthProvider, Context context) {
        return Preconditions.checkNotNullFromProvides(appAuthProvider.createService(context));
    }
}
