package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.luister.queue.QueueItemViewModel;

/**
 * View holder for one queue row, with date, time, duration, action button and divider. Subclasses
 * implement setQueueItem.
 */
public abstract class QueueItemBinding4 extends ViewDataBinding {

  // bindings
  public final ImageButton actionButton;
  public final Guideline guideline;
  public final TextView titleText;
  public final TextView subtitleText;
  public final CardView cardView;
  public final TextView durationText;
  public final ConstraintLayout rootLayout;
  public final View divider;
  public final TextView dateText;
  public final TextView timeText;

  // variables
  protected QueueItemViewModel queueItem;

  /**
   * The argument order matters: the three TextViews for title, subtitle and duration sit among
   * non-text views, so swapped arguments still compile.
   */
  protected QueueItemBinding4(Object bindingComponent, View view, int localFieldCount, ImageButton actionButton, Guideline guideline, TextView titleText, TextView subtitleText, CardView cardView, TextView durationText, ConstraintLayout rootLayout, View divider, TextView dateText, TextView timeText) {
    super(bindingComponent, view, localFieldCount);
    this.actionButton = actionButton;
    this.guideline = guideline;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.cardView = cardView;
    this.durationText = durationText;
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.dateText = dateText;
    this.timeText = timeText;
  }

  public abstract void setQueueItem(QueueItemViewModel queueItemViewModel);
}
