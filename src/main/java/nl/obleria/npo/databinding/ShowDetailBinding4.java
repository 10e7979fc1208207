package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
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
import nl.obleria.npo.playlist.detail.PlaylistDetailViewModel;
import nl.obleria.npo.player.mini.MiniPlayerView;
import nl.obleria.npo.show.ShowDetailViewModel;

/**
 * Holds the views of the show detail screen and three bindable models: the show, the playlist and
 * the screen state.
 */
public abstract class ShowDetailBinding4 extends ViewDataBinding {

  public final AppBarLayout appBar;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final CoordinatorLayout coordinator;

  public final Guideline startGuideline;

  public final ImageView coverImage;

  public final Guideline endGuideline;

  public final Guideline centerGuideline;

  public final Guideline bottomGuideline;

  public final ImageView logoImage;

  public final TextView titleText;

  public final RecyclerView episodeList;

  public final ContentLoadingProgressBar progressBar;

  public final MiniPlayerView miniPlayer;

  public final CoordinatorLayout contentCoordinator;

  public final Space spacer;

  public final ReadMoreTextView descriptionText;

  public final ScrollView scrollView;

  public final CardView cardView;

  /**
   * This is the binding of an included layout, not a View. Its own views are reached through it.
   */
  public final FeedFragmentBaseBinding feedOptions;

  public final ConstraintLayout metaLayout;

  public final Guideline topGuideline;

  public final Toolbar toolbar;

  public final View divider;

  public final Guideline footerGuideline;

  public final ConstraintLayout footerLayout;

  protected ShowDetailViewModel showViewModel;

  protected PlaylistDetailViewModel playlistViewModel;

  protected ScreenState viewModel;

  /**
   * Subclasses pass views by position. Several parameters share a type (Guideline,
   * CoordinatorLayout, ConstraintLayout), so the order decides which field gets which view.
   */
  protected ShowDetailBinding4(Object bindingComponent, View root, int localFieldCount,
      final AppBarLayout appBar, final CollapsingToolbarLayout collapsingToolbar,
      final CoordinatorLayout coordinator, final Guideline startGuideline,
      final ImageView coverImage, final Guideline endGuideline, final Guideline centerGuideline,
      final Guideline bottomGuideline, final ImageView logoImage, final TextView titleText,
      final RecyclerView episodeList, final ContentLoadingProgressBar progressBar,
      final MiniPlayerView miniPlayer, final CoordinatorLayout contentCoordinator,
      final Space spacer, final ReadMoreTextView descriptionText, final ScrollView scrollView,
      final CardView cardView, final FeedFragmentBaseBinding feedOptions,
      final ConstraintLayout metaLayout, final Guideline topGuideline, final Toolbar toolbar,
      final View divider, final Guideline footerGuideline, final ConstraintLayout footerLayout) {
    // localFieldCount bounds the registration ids a subclass may use for observed fields.
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.startGuideline = startGuideline;
    this.coverImage = coverImage;
    this.endGuideline = endGuideline;
    this.centerGuideline = centerGuideline;
    this.bottomGuideline = bottomGuideline;
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.episodeList = episodeList;
    this.progressBar = progressBar;
    this.miniPlayer = miniPlayer;
    this.contentCoordinator = contentCoordinator;
    this.spacer = spacer;
    this.descriptionText = descriptionText;
    this.scrollView = scrollView;
    this.cardView = cardView;
    this.feedOptions = feedOptions;
    this.metaLayout = metaLayout;
    this.topGuideline = topGuideline;
    this.toolbar = toolbar;
    this.divider = divider;
    this.footerGuideline = footerGuideline;
    this.footerLayout = footerLayout;
  }

  /**
   * Subclasses implement this; null detaches the show model.
   */
  public abstract void setShowViewModel(@Nullable ShowDetailViewModel showViewModel);

  /**
   * Takes the ScreenState model; null is allowed.
   */
  public abstract void setBaseViewModel(@Nullable ScreenState viewModel);
}
