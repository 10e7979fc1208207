/*
 * Abstract holder for a small item row's thumbnail, play icon, title text and container; it
 * carries no variables and no binding logic.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MiniItemBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final ImageView playIcon;
    public final ImageView thumbnail;
    public final TextView titleText;

    /**
     * Arguments come as thumbnail, play icon, title, container, unlike the field order, so
     * subclasses must pass them in exactly this order.
     */
    protected MiniItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView thumbnail, ImageView playIcon, TextView titleText,
            ConstraintLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.playIcon = playIcon;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
    }
}
