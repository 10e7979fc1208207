/*
 * Binds a sleep timer screen's view tree to typed fields: a group view, time and title texts, a
 * SwitchCompat, and a nested toolbar binding. bind looks each one up under the given root, in the
 * same order as the fields, and returns a binding only when all of them are found. Otherwise it
 * throws an exception naming the first ID that was missing. The root must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.obleria.npo.luister.R;

@SuppressWarnings("unused")
public final class SleepTimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so callers who need more than View methods must cast it themselves.
   */
  @NonNull
  public final View sleeptimerGroup;

  @NonNull
  public final TextView sleeptimerTime;

  @NonNull
  public final TextView sleeptimerTitle;

  /**
   * Looked up under switch_sleeptimer, whose word order differs from the field name.
   */
  @NonNull
  public final SwitchCompat sleeptimerSwitch;

  @NonNull
  public final TitleToolbarBinding toolbarHolder;

  private SleepTimerBinding(@NonNull ConstraintLayout rootView, @NonNull View sleeptimerGroup,
      @NonNull TextView sleeptimerTime, @NonNull TextView sleeptimerTitle,
      @NonNull SwitchCompat sleeptimerSwitch, @NonNull TitleToolbarBinding toolbarHolder) {
    this.rootView = rootView;
    this.sleeptimerGroup = sleeptimerGroup;
    this.sleeptimerTime = sleeptimerTime;
    this.sleeptimerTitle = sleeptimerTitle;
    this.sleeptimerSwitch = sleeptimerSwitch;
    this.toolbarHolder = toolbarHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The ConstraintLayout cast runs only after every lookup succeeds, so a wrong root type gives
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static SleepTimerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.sleeptimer_group;
      View sleeptimerGroup = ViewBindings.findChildViewById(rootView, id);
      if (sleeptimerGroup == null) {
        break missingId;
      }

      id = R.id.sleeptimer_time;
      TextView sleeptimerTime = ViewBindings.findChildViewById(rootView, id);
      if (sleeptimerTime == null) {
        break missingId;
      }

      id = R.id.sleeptimer_title;
      TextView sleeptimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (sleeptimerTitle == null) {
        break missingId;
      }

      id = R.id.switch_sleeptimer;
      SwitchCompat sleeptimerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sleeptimerSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar_holder;
      View toolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHolder == null) {
        break missingId;
      }
      // The toolbarHolder field keeps this nested binding rather than the holder view found just
      // above.
      TitleToolbarBinding binding_toolbarHolder = TitleToolbarBinding.bind(toolbarHolder);

      return new SleepTimerBinding((ConstraintLayout) rootView, sleeptimerGroup, sleeptimerTime,
          sleeptimerTitle, sleeptimerSwitch, binding_toolbarHolder);
    }
    // For example, if switch_sleeptimer is absent, the group, time and title lookups succeed, id
    // holds R.id.switch_sleeptimer, and the message names that resource in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
