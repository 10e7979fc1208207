/*
 * Base binding that stores seven view references for the visual player controls together with a
 * NowPlayingItemViewModel. A concrete subclass passes every view to the constructor, which only
 * assigns them, and implements setViewModel to fill mViewModel. getViewModel returns that field
 * unchanged.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.player.visual.NowPlayingItemViewModel;

/**
 * Holder for the visual player controls: close button, guideline3, card, title, subtitle, and
 * current and total time texts, all non-null.
 */
public abstract class VisualControlsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageButton closeButton;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline3;
    /**
     * Named image, but the field holds a CardView.
     */
    @NonNull
    public final androidx.cardview.widget.CardView image;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView currentTimeText;
    @NonNull
    public final android.widget.TextView totalTimeText;

    /**
     * Null until a subclass stores a view model. getViewModel passes it through as it is, so
     * callers must handle null.
     */
    @Bindable
    protected NowPlayingItemViewModel mViewModel;

    protected VisualControlsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageButton closeButton, androidx.constraintlayout.widget.Guideline guideline3, androidx.cardview.widget.CardView image, android.widget.TextView titleText, android.widget.TextView subtitleText, android.widget.TextView currentTimeText, android.widget.TextView totalTimeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.guideline3 = guideline3;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.currentTimeText = currentTimeText;
        this.totalTimeText = totalTimeText;
    }

    public abstract void setViewModel(@Nullable NowPlayingItemViewModel viewModel);

    public NowPlayingItemViewModel getViewModel() {
        return mViewModel;
    }

}
