/*
 * Declares a progress bar and a recycler view, plus the playlist view model a subclass binds to
 * them.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nl.obleria.npo.playlist.PlaylistViewModel;

/**
 * Holder for a list with a progress bar; the bound variable is a PlaylistViewModel named adapter.
 */
public abstract class RecyclerProgressBinding extends ViewDataBinding {

    public final ContentLoadingProgressBar progressBar;
    public final RecyclerView recyclerView;
    protected PlaylistViewModel adapter;

    /**
     * The recycler view comes before the progress bar here, the reverse of the field order.
     */
    protected RecyclerProgressBinding(final Object bindingComponent, final View root,
                                      final int localFieldCount,
                                      final RecyclerView recyclerView,
                                      final ContentLoadingProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    public abstract void setAdapter(PlaylistViewModel adapter);

    /**
     * Returns the adapter field, which is null unless a subclass has assigned it.
     */
    public PlaylistViewModel getAdapter() {
        return adapter;
    }
}
