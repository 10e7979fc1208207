package receivers;

import nl.obleria.npo.luister.timer.background.TimerBootReceiver;

/**
 * Injection entry point for TimerBootReceiver. The singleton component implements it.
 */
public interface TimerBootReceiver_GeneratedInjector {
    void inject(TimerBootReceiver receiver);
}
