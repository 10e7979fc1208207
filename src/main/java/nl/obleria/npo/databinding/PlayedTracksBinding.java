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

import nl.obleria.npo.player.playedtracks.PlayedTracksViewModel;

/**
 * Binding for the played tracks screen. It has one variable, playedTracksViewModel.
 */
public abstract class PlayedTracksBinding extends ViewDataBinding {
    @NonNull
    public final ContentLoadingProgressBar loadingBar;
    /**
     * Both bars are ContentLoadingProgressBar, so they are told apart only by position in the
     * constructor.
     */
    @NonNull
    public final ContentLoadingProgressBar refreshBar;
    @NonNull
    public final ImageView artwork;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View divider;
    /**
     * A constraint Group: visibility set on it applies to all its referenced views.
     */
    @NonNull
    public final Group contentGroup;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView trackList;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView footerText;
    /**
     * A nested binding for an included layout, not a view.
     */
    @NonNull
    public final PlayerVisualItemBaseBinding stateBinding;
    /**
     * Holds the value last passed to the setter. It may be null.
     */
    protected PlayedTracksViewModel playedTracksViewModel;

    /**
     * Parameter order must match the generated subclass. Several parameters share a type, so a
     * swap would still compile.
     */
    protected PlayedTracksBinding(Object _bindingComponent, View _root, int _localFieldCount, ContentLoadingProgressBar loadingBar, ContentLoadingProgressBar refreshBar, ImageView artwork, TextView titleText, View divider, Group contentGroup, Guideline guideline, TextView subtitleText, TextView emptyText, ConstraintLayout rootLayout, RecyclerView trackList, Toolbar toolbar, TextView footerText, PlayerVisualItemBaseBinding stateBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingBar = loadingBar;
        this.refreshBar = refreshBar;
        this.artwork = artwork;
        this.titleText = titleText;
        this.divider = divider;
        this.contentGroup = contentGroup;
        this.guideline = guideline;
        this.subtitleText = subtitleText;
        this.emptyText = emptyText;
        this.rootLayout = rootLayout;
        this.trackList = trackList;
        this.toolbar = toolbar;
        this.footerText = footerText;
        this.stateBinding = stateBinding;
    }

    /**
     * Accepts null. Subclasses store it and schedule a rebind.
     */
    public abstract void setPlayedTracksViewModel(@Nullable PlayedTracksViewModel playedTracksViewModel);

    public PlayedTracksViewModel getPlayedTracksViewModel() {
        return playedTracksViewModel;
    }
}
