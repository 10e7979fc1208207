package app.di;

import nl.obleria.npo.luister.programs.ProgramsFragment;

/**
 * Injection entry point for ProgramsFragment. The fragment component implements it.
 */
public interface ProgramsFragmentInjector {
    void inject(ProgramsFragment instance);
}
