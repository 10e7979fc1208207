package nl.obleria.npo.luister.home;

/**
 * Injection entry point for the home fragment. The fragment component implements it.
 */
public interface HomeFragmentInjector {
    void injectHomeFragment(HomeFragment instance);
}
