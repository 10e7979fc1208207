/*
 * Base class for a playlist screen: it exposes a RecyclerView, a progress bar, an empty-state
 * text, a toolbar and a title text, bound to a SpotifyPlaylistListViewModel. The views are final
 * and set once through the constructor. setViewModel is abstract, and getViewModel returns
 * mViewModel, or null before any set.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class PlaylistBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.TextView emptyText;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView titleText;
    @Bindable
    protected nl.obleria.npo.spotify.playlist.SpotifyPlaylistListViewModel mViewModel;

    /**
     * emptyText and titleText are both TextView, so a subclass must keep this parameter order or
     * the two fields receive each other's views.
     */
    protected PlaylistBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView list
        , android.widget.ProgressBar progressBar
        , android.widget.TextView emptyText
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.progressBar = progressBar;
        this.emptyText = emptyText;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
    public abstract void setViewModel(@Nullable nl.obleria.npo.spotify.playlist.SpotifyPlaylistListViewModel viewModel);

    public nl.obleria.npo.spotify.playlist.SpotifyPlaylistListViewModel getViewModel() {
        return mViewModel;
    }
}
