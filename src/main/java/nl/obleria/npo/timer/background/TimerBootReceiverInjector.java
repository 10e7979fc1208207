/*
 * A static method writes a TimerManager into a TimerBootReceiver's timerRepository field. An
 * instance also keeps a TimerManager Provider that is fixed at construction.
 */
package nl.obleria.npo.timer.background;

import javax.inject.Provider;

import nl.obleria.npo.timer.TimerManager;

public final class TimerBootReceiverInjector {

    private final Provider<TimerManager> timerRepositoryProvider;

    public TimerBootReceiverInjector(Provider<TimerManager> timerRepositoryProvider) {
        this.timerRepositoryProvider = timerRepositoryProvider;
    }

    /**
     * Static, so it needs no injector instance.
     */
    public static void injectTimerRepository(TimerBootReceiver receiver, TimerManager timerRepository) {
        receiver.timerRepository = timerRepository;
    }
}
