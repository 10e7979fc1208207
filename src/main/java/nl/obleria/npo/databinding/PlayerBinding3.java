/*
 * Base class with no exposed views and only a protected bindable EmptyCoverInfoAdapter field,
 * which has no setter or getter here, so only subclasses or same-package code can assign it.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.databinding.Bindable;

public abstract class PlayerBinding3 extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected nl.obleria.npo.player.adapter.EmptyCoverInfoAdapter mViewModel;
    
    protected PlayerBinding3(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
