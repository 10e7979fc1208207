package accountactivity;

import nl.obleria.npo.luister.auth.npoid.data.appauth.activity.AccountActivity;
import nl.obleria.npo.luister.auth.npoid.data.appauth.repository.AppAuthDataRepository;

/**
 * Writes the injected fields of {@link AccountActivity}.
 */
public final class AccountActivityInjector {
    private AccountActivityInjector() {
    }

    public static void setAppAuthDataRepository(AccountActivity instance, AppAuthDataRepository appAuthDataRepository) {
        instance.repository = appAuthDataRepository;
    }
}
