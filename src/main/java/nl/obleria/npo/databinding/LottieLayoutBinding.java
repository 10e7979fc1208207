/*
 * Abstract holder for a timer layout. It keeps public final references to its dividers,
 * guidelines, a Lottie animation button with its icon and label, three text views, the root
 * constraint layout and two nested SleepTimerBinding instances for included sub-layouts. A
 * concrete subclass supplies every view through the constructor and implements setTimer. getTimer
 * returns whatever the protected timer field holds, so it reflects a setTimer call only if the
 * subclass stores the value there.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import nl.obleria.npo.timer.injection.TimerListViewModel;

public abstract class LottieLayoutBinding extends ViewDataBinding {
 // views
  @NonNull
  public final View dividerTop;
  @NonNull
  public final View dividerBottom;
  @NonNull
  public final Guideline startGuideline;
  @NonNull
  public final Guideline endGuideline;
  @NonNull
  public final LottieAnimationView stopAlarmButton;
  @NonNull
  public final ImageView stopAlarmButtonIcon;
  @NonNull
  public final TextView stopAlarmText;
  /**
   * Nullable: it stays null until a subclass assigns it, and getTimer then returns null.
   */
  @Nullable
  protected TimerListViewModel timer;
  /**
   * These are bindings of included layouts rather than plain views, so their own views and
   * variables are reached through these objects.
   */
  @NonNull
  public final SleepTimerBinding timerAlarm;
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final SleepTimerBinding timerSleeptimer;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView durationText;
  @NonNull
  public final TextView descriptionText;

  protected LottieLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerTop, View dividerBottom, Guideline startGuideline, Guideline endGuideline,
      LottieAnimationView stopAlarmButton, ImageView stopAlarmButtonIcon, TextView stopAlarmText,
      SleepTimerBinding timerAlarm, ConstraintLayout rootLayout, SleepTimerBinding timerSleeptimer,
      TextView subtitleText, TextView durationText, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.stopAlarmButton = stopAlarmButton;
    this.stopAlarmButtonIcon = stopAlarmButtonIcon;
    this.stopAlarmText = stopAlarmText;
    this.timerAlarm = timerAlarm;
    this.rootLayout = rootLayout;
    this.timerSleeptimer = timerSleeptimer;
    this.subtitleText = subtitleText;
    this.durationText = durationText;
    this.descriptionText = descriptionText;
  }

  public abstract void setTimer(@Nullable TimerListViewModel timer);

  public TimerListViewModel getTimer() {
    return timer;
  }

}
