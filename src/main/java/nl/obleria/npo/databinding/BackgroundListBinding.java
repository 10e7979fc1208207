/*
 * Holds final references to a logo ImageView and a RecyclerView for a data-bound layout; a
 * subclass finds those views and passes them in, and the constructor stores them without checking
 * them.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BackgroundListBinding extends ViewDataBinding {
    public final ImageView backgroundLogo;
    public final RecyclerView list;

    protected BackgroundListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ImageView backgroundLogo, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundLogo = backgroundLogo;
        this.list = list;
    }
}
