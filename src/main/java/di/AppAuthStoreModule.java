package di;

import nl.obleria.npo.luister.auth.npoid.data.appauth.repository.AppAuthDataRepository;

import store.EntryStore;

import wb.d_2;

public abstract class AppAuthStoreModule implements wb.b_2 {
    public static EntryStore provideAppAuthStore(AppAuthProvider appAuthProvider, AppAuthDataRepository appAuthDataRepository) {
        EntryStore store = appAuthProvider.createStore(appAuthDataRepository);
        // The store goes through d_2.d before return; the cast restores its type.
        return (EntryStore) d_2.d(store);
    }
}
