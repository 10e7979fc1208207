/*
 * Declares an abstract ViewDataBinding that holds a timer switch and a status text, plus two model
 * slots, SleepTimerViewModel and TimerListViewModel, each with an abstract setter left to a
 * subclass and a getter that returns the stored value.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.timer.injection.TimerListViewModel;
import nl.obleria.npo.timer.ui.sleep.SleepTimerViewModel;

public abstract class SleepTimerBinding extends ViewDataBinding {
  public final SwitchCompat swtchTimer;

  public final TextView statusText;

  /**
   * Both model fields stay null until a subclass setter stores them, and the getters return them
   * as they are.
   */
  protected SleepTimerViewModel mSleepTimerState;

  protected TimerListViewModel mSleepTimerSettings;

  protected SleepTimerBinding(Object bindingComponent, View root, int localFieldCount,
      SwitchCompat swtchTimer, TextView statusText) {
    super(bindingComponent, root, localFieldCount);
    this.swtchTimer = swtchTimer;
    this.statusText = statusText;
  }

  public abstract void setSleepTimerState(SleepTimerViewModel viewModel);

  public SleepTimerViewModel getSleepTimerState() {
    return mSleepTimerState;
  }

  public abstract void setSleepTimerSettings(TimerListViewModel viewModel);

  public TimerListViewModel getSleepTimerSettings() {
    return mSleepTimerSettings;
  }
}
