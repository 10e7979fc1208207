/*
 * Holds the views of the show detail screen: a collapsing app bar with cover image and toolbar,
 * description text, favorite icon and label, an episode list with progress bar, a mini player and
 * a footer. The feed options come as an included FeedFragmentBaseBinding. Three bindable slots are
 * kept: a ShowDetailViewModel, a PlaylistDetailViewModel and a ScreenState. Subclasses implement
 * setShowViewModel and setBaseViewModel, while the view fields are fixed at construction.
 */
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

public abstract class ShowDetailBinding4 extends ViewDataBinding {

  public final AppBarLayout appBar;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final CoordinatorLayout coordinatorLayout;

  public final Guideline endGuideline;

  public final ImageView coverImage;

  public final Guideline faderBottomGuideline;

  public final Guideline faderHalfGuideline;

  public final Guideline faderQuaterGuideline;

  public final ImageView favoriteIcon;

  public final TextView favoriteLabel;

  public final RecyclerView list;

  public final ContentLoadingProgressBar progressBar;

  public final MiniPlayerView miniplayer;

  public final CoordinatorLayout miniplayerCoordinator;

  public final Space negativeMarginFavoriteIcon;

  public final ReadMoreTextView podcastDescription;

  public final ScrollView podcastDescriptionScrollView;

  public final CardView podcastImage;

  /**
   * This is an included layout's own binding, not a View, so its views are reached through that
   * binding's fields.
   */
  public final FeedFragmentBaseBinding feedOptions;

  public final ConstraintLayout sideLayout;

  public final Guideline startGuideline;

  public final Toolbar toolbar;

  public final View divider;

  public final Guideline topGuideline;

  public final ConstraintLayout footerLayout;

  protected ShowDetailViewModel showViewModel;

  protected PlaylistDetailViewModel playlistViewModel;

  /**
   * A protected slot of the type setBaseViewModel accepts; unlike showViewModel, it has no getter
   * in this class.
   */
  protected ScreenState viewModel;

  /**
   * Parameters follow the field declaration order. Neighbours often share a type, such as the
   * three fader Guidelines or the two CoordinatorLayouts coordinatorLayout and
   * miniplayerCoordinator, so swapped arguments compile but bind the wrong view.
   */
  protected ShowDetailBinding4(Object bindingComponent, View root, int localFieldCount,
      final AppBarLayout appBar, final CollapsingToolbarLayout collapsingToolbar,
      final CoordinatorLayout coordinatorLayout, final Guideline endGuideline,
      final ImageView coverImage, final Guideline faderBottomGuideline, final Guideline faderHalfGuideline,
      final Guideline faderQuaterGuideline, final ImageView favoriteIcon, final TextView favoriteLabel,
      final RecyclerView list, final ContentLoadingProgressBar progressBar,
      final MiniPlayerView miniplayer, final CoordinatorLayout miniplayerCoordinator,
      final Space negativeMarginFavoriteIcon, final ReadMoreTextView podcastDescription, final ScrollView podcastDescriptionScrollView,
      final CardView podcastImage, final FeedFragmentBaseBinding feedOptions,
      final ConstraintLayout sideLayout, final Guideline startGuideline, final Toolbar toolbar,
      final View divider, final Guideline topGuideline, final ConstraintLayout footerLayout) {
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.endGuideline = endGuideline;
    this.coverImage = coverImage;
    this.faderBottomGuideline = faderBottomGuideline;
    this.faderHalfGuideline = faderHalfGuideline;
    this.faderQuaterGuideline = faderQuaterGuideline;
    this.favoriteIcon = favoriteIcon;
    this.favoriteLabel = favoriteLabel;
    this.list = list;
    this.progressBar = progressBar;
    this.miniplayer = miniplayer;
    this.miniplayerCoordinator = miniplayerCoordinator;
    this.negativeMarginFavoriteIcon = negativeMarginFavoriteIcon;
    this.podcastDescription = podcastDescription;
    this.podcastDescriptionScrollView = podcastDescriptionScrollView;
    this.podcastImage = podcastImage;
    this.feedOptions = feedOptions;
    this.sideLayout = sideLayout;
    this.startGuideline = startGuideline;
    this.toolbar = toolbar;
    this.divider = divider;
    this.topGuideline = topGuideline;
    this.footerLayout = footerLayout;
  }

  /**
   * Abstract, so the subclass decides how the model is stored and whether a rebind follows.
   */
  public abstract void setShowViewModel(@Nullable ShowDetailViewModel showViewModel);

  /**
   * Returns the stored show model, null unless one has been set.
   */
  public ShowDetailViewModel getShowViewModel() {
    return showViewModel;
  }

  /**
   * Takes a ScreenState, the same type as the protected viewModel field.
   */
  public abstract void setBaseViewModel(@Nullable ScreenState viewModel);
}
