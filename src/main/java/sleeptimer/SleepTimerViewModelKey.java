package sleeptimer;

/**
 * The key of SleepTimerViewModel in the ViewModel map: its fully qualified class name.
 */
public abstract class SleepTimerViewModelKey {
    public static String provide() {
        return "nl.obleria.npo.luister.sleeptimer.SleepTimerViewModel";
    }
}
