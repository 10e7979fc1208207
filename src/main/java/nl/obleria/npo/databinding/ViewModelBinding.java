package nl.obleria.npo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.podcast.PodcastListViewModel;

/**
 * Base binding holding a PodcastListViewModel. Each subclass decides how setViewModel marks
 * bindings dirty.
 */
public abstract class ViewModelBinding extends ViewDataBinding {
    protected PodcastListViewModel viewModel;

    protected ViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(PodcastListViewModel viewModel);

    public PodcastListViewModel getViewModel() {
        return viewModel;
    }
}
