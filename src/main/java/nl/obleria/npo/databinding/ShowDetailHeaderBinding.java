/*
 * Holds the description view of a show detail header and the ScreenState it displays, and inflates
 * show_detail_header_description into a concrete binding. The shorter inflate forwards the default
 * binding component to the deprecated overload. setItem is abstract, and getItem returns what it
 * stored, or null before that.
 */
package nl.obleria.npo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.base.ScreenState;
import nl.obleria.npo.luister.R;

public abstract class ShowDetailHeaderBinding extends ViewDataBinding {

    @NonNull
    public final TextView description;

    protected ScreenState mItem;

    protected ShowDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView description) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
    }

    @NonNull
    public static ShowDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShowDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Returns the binding the library maps to this layout, attached to root only when
        // attachToRoot is true.
        return ViewDataBinding.<ShowDetailHeaderBinding>inflateInternal(inflater, R.layout.show_detail_header_description, root, attachToRoot, bindingComponent);
    }

    public abstract void setItem(@Nullable ScreenState item);

    public ScreenState getItem() {
        return mItem;
    }

}
