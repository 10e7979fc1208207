/*
 * Holds a speed text view, two image views, a subtitle text view and a ConstraintLayout for a
 * mini-controls layout. The constructor stores all five as given. No model field exists, so
 * anything shown in them is set directly on these views.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MiniControlsBinding extends ViewDataBinding {
    public final TextView currentSpeed;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final TextView subtitleText;
    public final ConstraintLayout rootLayout;

    protected MiniControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  TextView currentSpeed, ImageView imageOne, ImageView imageTwo, TextView subtitleText,
                                  ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.currentSpeed = currentSpeed;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.subtitleText = subtitleText;
        this.rootLayout = rootLayout;
    }
}
