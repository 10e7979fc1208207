/*
 * Abstract data-binding holder for a queue row with a button, a card view and title, subtitle and
 * time texts. Its QueueItemViewModel comes from the queue.ui package, not the luister.queue type
 * used by QueueItemBinding4, so the two bindings are not interchangeable.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.queue.ui.QueueItemViewModel;

public abstract class QueueRowBinding extends ViewDataBinding {

  // bindings
  public final ImageButton button;
  public final CardView cardView;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView timeText;

  // variables
  protected QueueItemViewModel queueItem;

  /**
   * The constructor stores each view as given and passes localFieldCount to ViewDataBinding.
   */
  protected QueueRowBinding(Object bindingComponent, View view, int localFieldCount, ImageButton button, CardView cardView, TextView titleText, TextView subtitleText, TextView timeText) {
    super(bindingComponent, view, localFieldCount);
    this.button = button;
    this.cardView = cardView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
  }

  /**
   * getQueueItem returns only the protected field, so an implementation must assign it there.
   */
  public abstract void setQueueItem(QueueItemViewModel queueItemViewModel);

  public QueueItemViewModel getQueueItem() {
    return queueItem;
  }
}
