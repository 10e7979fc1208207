package app.di;

import nl.obleria.npo.luister.player.more.MoreOptionsFragment;

/**
 * Injection entry point for MoreOptionsFragment. The fragment component implements it.
 */
public interface MoreOptionsFragmentInjector {
    void inject(MoreOptionsFragment instance);
}
