/*
 * Binds a queue row to a QueueItemViewModel held in a protected field; the row has an action
 * button, title, subtitle, duration and progress texts, a card and a guideline. The static inflate
 * methods create an instance from the item_luister_queue layout. The three-argument form delegates
 * to the four-argument one, using the library's default binding component.
 */
package nl.obleria.npo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.luister.queue.QueueItemViewModel;

public abstract class QueueItemBinding2 extends ViewDataBinding {
    public final ImageButton actionButton;
    public final Guideline guideline;
    public final TextView titleView;
    public final TextView subtitleView;
    public final CardView cardView;
    public final TextView durationView;
    public final TextView progressView;

    protected QueueItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageButton actionButton, Guideline guideline, TextView titleView, TextView subtitleView,
                                CardView cardView, TextView durationView, TextView progressView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.guideline = guideline;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.cardView = cardView;
        this.durationView = durationView;
        this.progressView = progressView;
    }

    protected QueueItemViewModel queueItem;

    public abstract void setQueueItem(QueueItemViewModel queueItem);

    public QueueItemViewModel getQueueItem() {
        return queueItem;
    }

    public static QueueItemBinding2 inflate(LayoutInflater inflater,
                                                         ViewGroup root, boolean attachToRoot) {
        // The default component is whatever DataBindingUtil holds at call time, possibly null.
        // Passing a root with attachToRoot false lets the inflater take layout parameters from
        // root without adding the row to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QueueItemBinding2 inflate(LayoutInflater inflater,
                                                         ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if the layout is mapped to a binding class that is
        // not a QueueItemBinding2.
        return (QueueItemBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.item_luister_queue, root, attachToRoot, component);
    }
}
