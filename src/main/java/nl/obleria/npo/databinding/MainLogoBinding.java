/*
 * Base class holding one logo ImageView and a bindable MainViewModel. A subclass implements
 * setViewModel, while getViewModel reads the protected viewModel field, which stays null until it
 * is set. The view is fixed at construction.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class MainLogoBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView logoView;
    @Bindable
    protected nl.obleria.npo.main.MainViewModel viewModel;

    protected MainLogoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView logoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoView = logoView;
    }
    public abstract void setViewModel(@Nullable nl.obleria.npo.main.MainViewModel viewModel);

    public nl.obleria.npo.main.MainViewModel getViewModel() {
        return viewModel;
    }
}
