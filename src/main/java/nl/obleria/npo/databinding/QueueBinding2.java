/*
 * Base class for a queue screen that exposes ten views and a bindable PlayerQueueViewModel. The
 * views include a title and clear button, a list, two guidelines, extra texts and a separator. A
 * subclass passes every view once through the constructor and implements setViewModel.
 * getViewModel reads the protected viewModel field back, null until set.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class QueueBinding2 extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.ImageView clearButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline leftGuideline;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline rightGuideline;
    @NonNull
    public final android.widget.TextView textView;
    @NonNull
    public final android.widget.TextView textView2;
    /**
     * Typed as a plain View, so any view class in the layout can serve as the separator.
     */
    @NonNull
    public final View separator;
    @Bindable
    protected nl.obleria.npo.queue.ui.PlayerQueueViewModel viewModel;

    /**
     * Parameters repeat types: three TextViews, two ImageViews and two Guidelines. Their order
     * alone maps each view to its field, so a subclass must pass them exactly in this sequence.
     */
    protected QueueBinding2(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView titleText
        , android.widget.ImageView clearButton
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.ImageView imageView
        , androidx.constraintlayout.widget.Guideline leftGuideline
        , androidx.recyclerview.widget.RecyclerView list
        , androidx.constraintlayout.widget.Guideline rightGuideline
        , android.widget.TextView textView
        , android.widget.TextView textView2
        , View separator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.clearButton = clearButton;
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.leftGuideline = leftGuideline;
        this.list = list;
        this.rightGuideline = rightGuideline;
        this.textView = textView;
        this.textView2 = textView2;
        this.separator = separator;
    }
    public abstract void setViewModel(@Nullable nl.obleria.npo.queue.ui.PlayerQueueViewModel viewModel);

    public nl.obleria.npo.queue.ui.PlayerQueueViewModel getViewModel() {
        return viewModel;
    }
}
