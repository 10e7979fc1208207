/*
 * A static method writes a TimerManager into a TimerFragment's timerRepository field. An instance
 * also keeps a TimerManager Provider that is fixed at construction.
 */
package nl.obleria.npo.timer.injection;

import javax.inject.Provider;

import nl.obleria.npo.timer.TimerManager;

public final class TimerInjector {

    private final Provider<TimerManager> timerRepositoryProvider;

    public TimerInjector(Provider<TimerManager> timerRepositoryProvider) {
        this.timerRepositoryProvider = timerRepositoryProvider;
    }

    /**
     * Static, so it needs no injector instance.
     */
    public static void injectTimerRepository(TimerFragment fragment, TimerManager timerRepository) {
        fragment.timerRepository = timerRepository;
    }
}
