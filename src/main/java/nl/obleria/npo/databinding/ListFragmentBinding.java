/*
 * Base binding for a layout with a single RecyclerView named list and a ShowListViewModel. A
 * concrete subclass supplies the list through the constructor and implements setViewModel, and
 * getViewModel returns the stored model, or null before one is set.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.guide.show.ShowListViewModel;

public abstract class ListFragmentBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;

    @Bindable
    protected ShowListViewModel mViewModel;

    protected ListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }

    public abstract void setViewModel(@Nullable ShowListViewModel viewModel);

    public ShowListViewModel getViewModel() {
        return mViewModel;
    }

}
