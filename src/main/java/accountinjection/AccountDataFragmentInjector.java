package accountinjection;

import nl.obleria.npo.luister.account.AccountDataFragment;

/**
 * Injection entry point for the account data screen. The fragment component implements it.
 */
public interface AccountDataFragmentInjector {
    void inject(AccountDataFragment instance);
}
