package di;

import nl.obleria.npo.luister.auth.npoid.data.appauth.repository.AppAuthDataRepository;

import auth.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AppAuthStoreModule implements Factory {
    public static AuthRepository provideAppAuthStore(AppAuthProvider appAuthProvider, AppAuthDataRepository appAuthDataRepository) {
        AuthRepository store = appAuthProvider.createStore(appAuthDataRepository);
        return Preconditions.checkNotNullFromProvides(store);
    }
}
