/*
 * Declares the views of a tag item (two images, a label and the root layout), each stored once by
 * the constructor for a subclass to bind.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TagItemBinding extends ViewDataBinding {

    public final ImageView leftImage;
    public final TextView labelText;
    public final ImageView rightImage;
    public final ConstraintLayout rootLayout;

    /**
     * leftImage and rightImage share a type, so subclasses must pass them in this order; a swap
     * still compiles.
     */
    protected TagItemBinding(final Object bindingComponent, final View root,
                             final int localFieldCount, final ImageView leftImage,
                             final ImageView rightImage, final TextView labelText,
                             final ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.labelText = labelText;
        this.rootLayout = rootLayout;
    }
}
