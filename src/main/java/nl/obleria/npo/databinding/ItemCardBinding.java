/*
 * Holds references to a card's cover image, logo image, label text and container, passed in by a
 * subclass; it declares no view-model variable, so it has no setter or getter.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCardBinding extends ViewDataBinding {
    public final ImageView coverImage;
    public final ImageView logoImage;
    public final TextView label;
    
    public final ConstraintLayout container;

    /**
     * Views are taken by position in declaration order.
     */
    protected ItemCardBinding(Object bindingComponent, View root, int numVariables, ImageView coverImage, ImageView logoImage, TextView label, ConstraintLayout container) {
        super(bindingComponent, root, numVariables);
        
        this.coverImage = coverImage;
        this.logoImage = logoImage;
        this.label = label;
        this.container = container;
    }

}
