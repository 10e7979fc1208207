/*
 * Holds the views of a played-tracks screen, each fixed once in the constructor: a toolbar, a
 * list, two ContentLoadingProgressBars, header, title, count and duration texts, an image, a
 * divider, a group and a guideline. It also carries a nullable PlayedTracksViewModel, which is
 * assigned through the abstract setViewModel that a concrete subclass implements and read with
 * getViewModel.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nl.obleria.npo.luister.playedtracks.PlayedTracksViewModel;

public abstract class PlayedTracksBinding3 extends ViewDataBinding {
    @NonNull
    public final Group group;
    @NonNull
    public final ImageView image;
    @NonNull
    public final Guideline guideline;
    /**
     * Null until a subclass's setViewModel stores a model.
     */
    @Nullable
    protected PlayedTracksViewModel mViewModel;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final ContentLoadingProgressBar loadingBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ContentLoadingProgressBar refreshBar;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView trackCountText;
    @NonNull
    public final View divider;

    /**
     * Parameters come in a different order from the field declarations and are assigned by name.
     * The two progress bars share a type, as do the four TextViews, so a swap still compiles and
     * callers must keep exactly this order.
     */
    protected PlayedTracksBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , ContentLoadingProgressBar loadingBar
        , ContentLoadingProgressBar refreshBar
        , ImageView image
        , TextView title
        , View divider
        , Group group
        , Guideline guideline
        , TextView headerText
        , TextView trackCountText
        , TextView durationText
        , ConstraintLayout root
        , RecyclerView list
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingBar = loadingBar;
        this.refreshBar = refreshBar;
        this.image = image;
        this.title = title;
        this.divider = divider;
        this.group = group;
        this.guideline = guideline;
        this.headerText = headerText;
        this.trackCountText = trackCountText;
        this.durationText = durationText;
        this.root = root;
        this.list = list;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(@Nullable PlayedTracksViewModel viewModel) ;

    /**
     * Returns the stored reference, or null if setViewModel has not run.
     */
    public PlayedTracksViewModel getViewModel() {
        return mViewModel;
    }
}
