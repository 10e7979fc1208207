/*
 * Abstract data-binding holder for one queue row. It holds final references to a play button, an
 * end guideline, title, subtitle, now-playing, date and time texts, an image card, a root layout
 * and a touchIndicator view. It also keeps one QueueItemViewModel from the luister.queue package,
 * written through the abstract setQueueItem and read through getQueueItem.
 */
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
 * View holder for one queue row, with date, time, duration, action button and touchIndicator. Subclasses
 * implement setQueueItem.
 */
public abstract class QueueItemBinding4 extends ViewDataBinding {

  // bindings
  public final ImageButton btnPlay;
  public final Guideline endGuideline;
  public final TextView titleText;
  public final TextView subtitleText;
  public final CardView image;
  public final TextView nowPlayingTitle;
  public final ConstraintLayout rootLayout;
  public final View touchIndicator;
  public final TextView dateText;
  public final TextView timeText;

  // variables
  protected QueueItemViewModel queueItem;

  /**
   * Each view is stored exactly as given, in parameter order; nothing is looked up here, so
   * swapping two same-typed TextView arguments would bind the wrong views silently.
   */
  protected QueueItemBinding4(Object bindingComponent, View view, int localFieldCount, ImageButton btnPlay, Guideline endGuideline, TextView titleText, TextView subtitleText, CardView image, TextView nowPlayingTitle, ConstraintLayout rootLayout, View touchIndicator, TextView dateText, TextView timeText) {
    super(bindingComponent, view, localFieldCount);
    this.btnPlay = btnPlay;
    this.endGuideline = endGuideline;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.image = image;
    this.nowPlayingTitle = nowPlayingTitle;
    this.rootLayout = rootLayout;
    this.touchIndicator = touchIndicator;
    this.dateText = dateText;
    this.timeText = timeText;
  }

  /**
   * The getter reads the protected queueItem field, so an implementation has to write it there.
   */
  public abstract void setQueueItem(QueueItemViewModel queueItemViewModel);

  /**
   * Returns null until a subclass has stored a queue item.
   */
  public QueueItemViewModel getQueueItem() {
    return queueItem;
  }
}
