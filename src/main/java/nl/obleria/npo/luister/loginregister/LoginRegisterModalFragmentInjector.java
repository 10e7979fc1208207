package nl.obleria.npo.luister.loginregister;

/**
 * Injection entry point for the sign-in modal fragment. The fragment component implements it.
 */
public interface LoginRegisterModalFragmentInjector {
    void injectLoginRegisterModalFragment(LoginRegisterModalFragment instance);
}
