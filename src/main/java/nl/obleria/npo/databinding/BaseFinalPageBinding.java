/*
 * Holds the final-page layout's one image view as a public final reference. Subclasses set it once
 * by calling this constructor with their root view.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseFinalPageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView finalPageImage;

    protected BaseFinalPageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView finalPageImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.finalPageImage = finalPageImage;
    }
}
