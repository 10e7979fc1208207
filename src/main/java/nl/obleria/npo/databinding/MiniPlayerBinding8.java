/*
 * Base class for a compact player bar: it exposes a progress bar, two image views, a label and the
 * root ConstraintLayout, bound to an OnDemandMiniPlayerViewModel. All five views are final and set
 * once by the constructor. setViewModel is abstract, and getViewModel simply returns mViewModel,
 * which is null until it is set.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class MiniPlayerBinding8 extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.ImageView artworkView;
    @NonNull
    public final android.widget.ImageView iconBackground;
    @NonNull
    public final android.widget.TextView label;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Bindable
    protected nl.obleria.npo.player.mini.OnDemandMiniPlayerViewModel mViewModel;

    /**
     * artworkView and iconBackground are both ImageView, so only their position in this list
     * decides which field receives which view.
     */
    protected MiniPlayerBinding8(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ProgressBar progressBar
        , android.widget.ImageView artworkView
        , android.widget.ImageView iconBackground
        , android.widget.TextView label
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.artworkView = artworkView;
        this.iconBackground = iconBackground;
        this.label = label;
        this.rootLayout = rootLayout;
    }
    public abstract void setViewModel(@Nullable nl.obleria.npo.player.mini.OnDemandMiniPlayerViewModel viewModel);

    public nl.obleria.npo.player.mini.OnDemandMiniPlayerViewModel getViewModel() {
        return mViewModel;
    }
}
