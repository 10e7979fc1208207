/*
 * Binds a layout with no exposed views and a single String variable, imageUrl, set through the
 * abstract setter. The static methods inflate item_genius_image_item and return its binding as
 * this type.
 */
package nl.obleria.npo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.luister.R;

public abstract class ItemGeniusImageItemBinding extends ViewDataBinding {
    protected String imageUrl;

    protected ItemGeniusImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setImageUrl(String imageUrl);

    public String getImageUrl() {
        return imageUrl;
    }
    
    public static ItemGeniusImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses DataBindingUtil's default component, so callers need no component of their own.
        return inflateWithComponent(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGeniusImageItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The cast holds because the layout id passed is fixed to this binding's layout.
        return (ItemGeniusImageItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_genius_image_item, parent, attachToParent, component);
    }
}
