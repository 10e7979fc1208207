package receivers;

import nl.obleria.npo.luister.timer.background.TimerAppUpdatedReceiver;

/**
 * Injection entry point for TimerAppUpdatedReceiver. The singleton component implements it.
 */
public interface TimerAppUpdatedReceiver_GeneratedInjector {
    void inject(TimerAppUpdatedReceiver receiver);
}
