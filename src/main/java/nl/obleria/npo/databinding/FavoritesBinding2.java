/*
 * Abstract base for the favourites screen. It holds the list, the loading bar and the empty-state
 * views, plus the LuisterFavoriteViewModel whose values decide which of them show. A subclass
 * passes the mapped views into the constructor and implements setViewModel. getViewModel returns
 * whatever that setter stored, or null before it runs.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nl.obleria.npo.luister.favorite.LuisterFavoriteViewModel;

public abstract class FavoritesBinding2 extends ViewDataBinding {

    @NonNull
    public final RecyclerView list;
    /**
     * A constraint Group, so one visibility change on it applies to every view it references.
     */
    @NonNull
    public final Group emptyGroup;
    @NonNull
    public final ContentLoadingProgressBar loadingBar;
    @NonNull
    public final ImageView noFavoritesImg;
    @NonNull
    public final TextView noFavoritesSubtitle;
    @NonNull
    public final TextView noFavoritesTitle;

    /**
     * Null until setViewModel stores a value.
     */
    protected LuisterFavoriteViewModel mViewModel;

    protected FavoritesBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView list, Group emptyGroup, ContentLoadingProgressBar loadingBar,
            ImageView noFavoritesImg, TextView noFavoritesSubtitle, TextView noFavoritesTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.emptyGroup = emptyGroup;
        this.loadingBar = loadingBar;
        this.noFavoritesImg = noFavoritesImg;
        this.noFavoritesSubtitle = noFavoritesSubtitle;
        this.noFavoritesTitle = noFavoritesTitle;
    }

    public abstract void setViewModel(
            @Nullable LuisterFavoriteViewModel viewModel);

    public LuisterFavoriteViewModel getViewModel() {
        return mViewModel;
    }

}
