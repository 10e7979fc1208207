package timer;

import nl.obleria.npo.luister.data.repository.ChartRepository;
import nl.obleria.npo.luister.timer.TimerRepository;
import nl.obleria.npo.luister.timer.background.TimerAlarmReceiver;

/**
 * Each setter writes one receiver field, so they run in any order.
 */
public final class TimerAlarmReceiverInjector {

    public static void setTimerRepository(TimerAlarmReceiver receiver, TimerRepository timerRepository) {
        receiver.timerRepository = timerRepository;
    }

    public static void setChartRepository(TimerAlarmReceiver receiver, ChartRepository chartRepository) {
        receiver.chartRepository = chartRepository;
    }
}
