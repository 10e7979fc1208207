/*
 * Abstract data-binding base for an item layout that exposes an image, an icon and a title view as
 * public final references, fixed once by the constructor. Subclasses supply the views and the
 * binding logic.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.base.ScreenState;

public abstract class BaseItemBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView titleView;


    /**
     * Protected so subclasses can store and read the bound ScreenState. Nothing in this class sets
     * it.
     */
    protected ScreenState mViewModel;

    protected BaseItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageView, AppCompatImageView iconView, AppCompatTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.iconView = iconView;
        this.titleView = titleView;
    }

}
