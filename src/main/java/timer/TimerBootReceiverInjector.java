/*
 * Static helper that assigns a TimerRepository to a TimerBootReceiver's timerRepository field,
 * overwriting any earlier value.
 */
package timer;

import nl.obleria.npo.luister.timer.TimerRepository;
import nl.obleria.npo.luister.timer.background.TimerBootReceiver;

public final class TimerBootReceiverInjector {

    public static void setTimerRepository(TimerBootReceiver receiver, TimerRepository timerRepository) {
        receiver.timerRepository = timerRepository;
    }
}
