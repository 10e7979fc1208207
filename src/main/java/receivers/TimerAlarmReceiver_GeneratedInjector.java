package receivers;

import nl.obleria.npo.luister.timer.background.TimerAlarmReceiver;

/**
 * Injection entry point for TimerAlarmReceiver. The singleton component implements it.
 */
public interface TimerAlarmReceiver_GeneratedInjector {
    void inject(TimerAlarmReceiver receiver);
}
