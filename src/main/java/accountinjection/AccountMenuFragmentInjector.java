package accountinjection;

import nl.obleria.npo.luister.account.AccountMenuFragment;

/**
 * Injection entry point for the account menu. The fragment component implements it.
 */
public interface AccountMenuFragmentInjector {
    void inject(AccountMenuFragment instance);
}
