package nl.obleria.npo.luister.sleeptimer;

/**
 * Injection entry point for {@link SleepTimerBottomSheetFragment}. The fragment component implements it.
 */
public interface SleepTimerBottomSheetInjector {
  void inject(SleepTimerBottomSheetFragment fragment);
}
