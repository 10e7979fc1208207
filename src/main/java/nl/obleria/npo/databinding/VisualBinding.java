/*
 * Base binding with a single background view and a BroadcastViewModel. A concrete subclass passes
 * the view to the constructor and implements setViewModel, and getViewModel returns the stored
 * model, which is null until one is set.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.player.visual.BroadcastViewModel;

public abstract class VisualBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View backgroundView;

    @Bindable
    protected BroadcastViewModel mViewModel;

    protected VisualBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View backgroundView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
    }

    public abstract void setViewModel(@Nullable BroadcastViewModel viewModel);

    public BroadcastViewModel getViewModel() {
        return mViewModel;
    }

}
