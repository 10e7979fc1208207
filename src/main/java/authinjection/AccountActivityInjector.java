package authinjection;

import nl.obleria.npo.luister.auth.npoid.data.appauth.activity.AccountActivity;

/**
 * Injection entry point for the sign-in redirect activity. The activity component implements it.
 */
public interface AccountActivityInjector {
    void inject(AccountActivity instance);
}
