/*
 * Gathers the views of the played-tracks screen as public final references and holds its
 * PlayedTracksViewModel. Beside the list itself, it keeps separate views for loading (a bottom and
 * a central spinner), an error text, a no-items text and a footer text. It also holds a Group for
 * the date-picker views and a nested binding. The constructor only stores what it is given. The
 * view model is set through the abstract setter, and the getter returns the protected field.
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

import nl.obleria.npo.player.playedtracks.PlayedTracksViewModel;

public abstract class PlayedTracksBinding extends ViewDataBinding {
    @NonNull
    public final ContentLoadingProgressBar bottomLoadingSpinner;
    @NonNull
    public final ContentLoadingProgressBar centralLoadingSpinner;
    @NonNull
    public final ImageView artwork;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View divider;
    /**
     * This is a ConstraintLayout Group, so setting its visibility applies that visibility to every
     * view it references at once.
     */
    @NonNull
    public final Group datePickerViews;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final TextView loadingErrorText;
    @NonNull
    public final TextView noItemsFoundText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView playedTracksList;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView footerText;
    /**
     * This is a nested binding for an included layout, not a view; that layout's own views are
     * reached through it.
     */
    @NonNull
    public final PlayerVisualItemBaseBinding workPlaylistInfoStub;
    /**
     * Null until assigned; nothing in this class writes it.
     */
    protected PlayedTracksViewModel playedTracksViewModel;

    protected PlayedTracksBinding(Object _bindingComponent, View _root, int _localFieldCount, ContentLoadingProgressBar bottomLoadingSpinner, ContentLoadingProgressBar centralLoadingSpinner, ImageView artwork, TextView titleText, View divider, Group datePickerViews, Guideline guideline, TextView loadingErrorText, TextView noItemsFoundText, ConstraintLayout rootLayout, RecyclerView playedTracksList, Toolbar toolbar, TextView footerText, PlayerVisualItemBaseBinding workPlaylistInfoStub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLoadingSpinner = bottomLoadingSpinner;
        this.centralLoadingSpinner = centralLoadingSpinner;
        this.artwork = artwork;
        this.titleText = titleText;
        this.divider = divider;
        this.datePickerViews = datePickerViews;
        this.guideline = guideline;
        this.loadingErrorText = loadingErrorText;
        this.noItemsFoundText = noItemsFoundText;
        this.rootLayout = rootLayout;
        this.playedTracksList = playedTracksList;
        this.toolbar = toolbar;
        this.footerText = footerText;
        this.workPlaylistInfoStub = workPlaylistInfoStub;
    }

    /**
     * Accepts null, per its annotation; the implementing class decides what a null model means for
     * the views.
     */
    public abstract void setPlayedTracksViewModel(@Nullable PlayedTracksViewModel playedTracksViewModel);

    public PlayedTracksViewModel getPlayedTracksViewModel() {
        return playedTracksViewModel;
    }
}
