package sleeptimerinjection;

import nl.obleria.npo.luister.sleeptimer.SleepTimerFragment;

/**
 * Injection entry point for the sleep timer fragment. The fragment component implements it.
 */
public interface SleepTimerFragmentInjector {
    void injectSleepTimerFragment(SleepTimerFragment fragment);
}
