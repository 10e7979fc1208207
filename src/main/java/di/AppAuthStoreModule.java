/*
 * Supplies the AuthRepository for injection, built by appAuthProvider.createStore over the given
 * AppAuthDataRepository; Preconditions.checkNotNullFromProvides throws NullPointerException if
 * createStore returns null.
 */
package di;

import nl.obleria.npo.luister.auth.npoid.data.appauth.repository.AppAuthDataRepository;

import auth.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AppAuthStoreModule implements Factory {
    public static AuthRepository provideAppAuthStore(AppAuthProvider appAuthProvider, AppAuthDataRepository appAuthDataRepository) {
        return Preconditions.checkNotNullFromProvides(appAuthProvider.createStore(appAuthDataRepository));
    }
}
