/*
 * Holds the two views of a speed-controller ball item: a CardView stored as parent and a value
 * TextView, both set once in the constructor. The field name parent has no relation to
 * View.getParent().
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class SpeedControllerBallItemBinding extends ViewDataBinding {
    @NonNull
    public final CardView parent;
    @NonNull
    public final TextView valueTextView;

    protected SpeedControllerBallItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView parent, TextView valueTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.parent = parent;
        this.valueTextView = valueTextView;
    }
}
