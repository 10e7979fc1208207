/*
 * Static helper that assigns a TimerRepository to a TimerAppUpdatedReceiver's timerRepository
 * field, overwriting any earlier value.
 */
package timer;

import nl.obleria.npo.luister.timer.TimerRepository;
import nl.obleria.npo.luister.timer.background.TimerAppUpdatedReceiver;

public final class TimerAppUpdatedReceiverInjector {

    public static void setTimerRepository(TimerAppUpdatedReceiver receiver, TimerRepository timerRepository) {
        receiver.timerRepository = timerRepository;
    }
}
