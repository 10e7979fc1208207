package app.search;

import nl.obleria.npo.luister.search.SearchFragment;

/**
 * Injection entry point for the search screen. The fragment component implements it.
 */
public interface SearchFragmentInjector {
    void injectSearchFragment(SearchFragment instance);
}
