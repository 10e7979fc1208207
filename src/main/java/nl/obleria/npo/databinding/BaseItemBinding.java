/*
 * Carries the shared views of an item layout: two images, a title and a root layout. Subclass
 * bindings look these views up and pass them in through the constructor.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseItemBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final ImageView imageViewSecond;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;

    /**
     * `localFieldCount` is forwarded to `ViewDataBinding` as the number of observable slots the
     * subclass will register.
     */
    protected BaseItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, ImageView imageViewSecond, TextView titleView, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.imageViewSecond = imageViewSecond;
        this.titleView = titleView;
        this.rootLayout = rootLayout;
    }
}
