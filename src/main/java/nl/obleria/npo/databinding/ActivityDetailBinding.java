/*
 * Declares the abstract data binding for a detail screen. The constructor takes one view per
 * field, in a fixed positional order, and keeps each in a public final field, so callers reach
 * views without lookups. Four protected fields hold the view model variables. Three of the setters
 * are left to subclasses, while setShowViewModel stores its value here and calls invalidateAll.
 * Each getter only reads its field and returns null until some setter has stored a value.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import kr.co.prnd.readmore.ReadMoreTextView;

import nl.obleria.npo.base.ScreenState;
import nl.obleria.npo.player.mini.MiniPlayerView;
import nl.obleria.npo.player.playback.NowPlayingViewModel;
import nl.obleria.npo.playlist.detail.PlaylistDetailViewModel;
import nl.obleria.npo.show.ShowDetailViewModel;

/**
 * Binding for the show and playlist detail screen. Four view model variables share one layout.
 */
public abstract class ActivityDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final Guideline topGuideline;
    @NonNull
    public final ImageView headerImage;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline middleGuideline;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final ImageView shareImage;
    @NonNull
    public final TextView favoriteLabel;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final ContentLoadingProgressBar loader;
    @NonNull
    public final MiniPlayerView miniPlayer;
    @NonNull
    public final CoordinatorLayout bottomCoordinator;
    @NonNull
    public final Space spacer;
    @NonNull
    public final ReadMoreTextView podcastDescription;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final View divider;
    /**
     * A nested binding for an included layout, not a view. Its views are reached through it.
     */
    @NonNull
    public final FeedFragmentBaseBinding podcastOptionLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final LinearLayout metaLayout;
    @NonNull
    public final TextView sortLabel;
    @NonNull
    public final Guideline bottomGuideline;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View toolbarDivider;
    /**
     * A guideline separate from endGuideline. Both have the same type, so they must keep their own
     * constructor positions.
     */
    @NonNull
    public final Guideline endGuideline2;
    @NonNull
    public final ConstraintLayout footerLayout;
    /**
     * These hold the values last passed to the setters. Each may be null.
     */
    protected ScreenState baseViewModel;
    /**
     * Nothing in this class writes this field. getPlayerViewModel therefore depends on the
     * subclass's setPlayerViewModel storing the value.
     */
    protected NowPlayingViewModel playerViewModel;
    protected PlaylistDetailViewModel playlistViewModel;
    /**
     * This is the only variable field that this class writes itself, in setShowViewModel.
     */
    protected ShowDetailViewModel showViewModel;

    /**
     * Parameter order must match the generated subclass. Many parameters share a type (Guideline,
     * ImageView, ConstraintLayout), so a reorder would still compile but bind the wrong views.
     */
    protected ActivityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinator, Guideline topGuideline, ImageView headerImage, Guideline startGuideline, Guideline middleGuideline, Guideline endGuideline, ImageView shareImage, TextView favoriteLabel, RecyclerView list, ContentLoadingProgressBar loader, MiniPlayerView miniPlayer, CoordinatorLayout bottomCoordinator, Space spacer, ReadMoreTextView podcastDescription, ScrollView scrollView, View divider, FeedFragmentBaseBinding podcastOptionLayout, ConstraintLayout contentLayout, ImageView logoImage, LinearLayout metaLayout, TextView sortLabel, Guideline bottomGuideline, Toolbar toolbar, View toolbarDivider, Guideline endGuideline2, ConstraintLayout footerLayout) {
        // _localFieldCount goes to ViewDataBinding as the number of observable local fields the
        // subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment only keeps a reference to a view that was already created by inflation,
        // so nothing here changes the view tree.
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.topGuideline = topGuideline;
        this.headerImage = headerImage;
        this.startGuideline = startGuideline;
        this.middleGuideline = middleGuideline;
        this.endGuideline = endGuideline;
        this.shareImage = shareImage;
        this.favoriteLabel = favoriteLabel;
        this.list = list;
        this.loader = loader;
        this.miniPlayer = miniPlayer;
        this.bottomCoordinator = bottomCoordinator;
        this.spacer = spacer;
        this.podcastDescription = podcastDescription;
        this.scrollView = scrollView;
        this.divider = divider;
        this.podcastOptionLayout = podcastOptionLayout;
        this.contentLayout = contentLayout;
        this.logoImage = logoImage;
        this.metaLayout = metaLayout;
        this.sortLabel = sortLabel;
        this.bottomGuideline = bottomGuideline;
        this.toolbar = toolbar;
        this.toolbarDivider = toolbarDivider;
        this.endGuideline2 = endGuideline2;
        this.footerLayout = footerLayout;
    }

    /**
     * Accepts null. Subclasses store it and schedule a rebind.
     */
    public abstract void setBaseViewModel(@Nullable ScreenState baseViewModel);

    /**
     * Returns null until a subclass's setBaseViewModel has stored a value in the protected field.
     */
    public ScreenState getBaseViewModel() {
        return baseViewModel;
    }

    /**
     * Accepts null. Subclasses store it and schedule a rebind.
     */
    public abstract void setPlayerViewModel(@Nullable NowPlayingViewModel playerViewModel);

    public NowPlayingViewModel getPlayerViewModel() {
        return playerViewModel;
    }

    /**
     * Accepts null. Subclasses store it and schedule a rebind.
     */
    public abstract void setPlaylistViewModel(@Nullable PlaylistDetailViewModel playlistViewModel);

    public PlaylistDetailViewModel getPlaylistViewModel() {
        return playlistViewModel;
    }

    /**
     * Accepts null. Both subclasses read it in executeBindings, so it is stored here and every
     * binding reruns.
     */
    public void setShowViewModel(@Nullable ShowDetailViewModel showViewModel) {
        // The value is stored before invalidateAll, so the rebind that invalidateAll requests
        // reads the new model and not the old one.
        this.showViewModel = showViewModel;
        // invalidateAll marks every binding dirty, not only those that use the show model, so each
        // change here re-evaluates the whole layout.
        invalidateAll();
    }

    public ShowDetailViewModel getShowViewModel() {
        return showViewModel;
    }
}
