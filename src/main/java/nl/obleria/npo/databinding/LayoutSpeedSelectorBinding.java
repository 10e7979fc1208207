/*
 * Holds direct references to the speed selector's views, set once by the constructor from the
 * generated subclass's arguments. With no variables and no bind logic, callers fill and wire these
 * views themselves.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Speed selector binding with no variables; its views are named after their ids.
 */
public abstract class LayoutSpeedSelectorBinding extends ViewDataBinding {
    public final ImageView leftImage;
    public final ImageView icon;
    public final ImageView iconPlay;
    public final LinearLayout scrollerButtonRecyclerviewWrapper;
    public final TextView selectedValueTextView;
    public final RecyclerView speedScrollerButtonsRecyclerView;
    public final RecyclerView speedScrollerRecyclerView;
    public final TextView titleTextView;

    /**
     * Arguments are positional. Three ImageViews, two TextViews and two RecyclerViews share types,
     * so swapped arguments still compile but bind the wrong views.
     */
    protected LayoutSpeedSelectorBinding(Object bindingComponent, View root, int numVariables, ImageView leftImage, ImageView icon,
            ImageView iconPlay, LinearLayout scrollerButtonRecyclerviewWrapper, TextView selectedValueTextView,
            RecyclerView speedScrollerButtonsRecyclerView, RecyclerView speedScrollerRecyclerView, TextView titleTextView) {
        // numVariables is passed where ViewDataBinding expects its count of observed local fields.
        super(bindingComponent, root, numVariables);
        this.leftImage = leftImage;
        this.icon = icon;
        this.iconPlay = iconPlay;
        this.scrollerButtonRecyclerviewWrapper = scrollerButtonRecyclerviewWrapper;
        this.selectedValueTextView = selectedValueTextView;
        this.speedScrollerButtonsRecyclerView = speedScrollerButtonsRecyclerView;
        this.speedScrollerRecyclerView = speedScrollerRecyclerView;
        this.titleTextView = titleTextView;
    }
}
