package app.di;

import nl.obleria.npo.luister.favorites.FavoriteListFragment;

/**
 * Injection entry point for FavoriteListFragment. The fragment component implements it.
 */
public interface FavoriteListFragmentInjector {
    void inject(FavoriteListFragment instance);
}
