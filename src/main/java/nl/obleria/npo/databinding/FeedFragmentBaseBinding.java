/*
 * Holds final references to the views of a feed detail layout and to the PlayerQueueViewModel
 * shown in it. The views include top and bottom sections, a Lottie animation, logo, title,
 * subtitle, progress bar, label and image rows, several dividers, a links area, a share row and a
 * scrolling description. Subclasses find these views and hand them to the protected constructor,
 * which only stores them. getFeedItem returns mFeedItem, which stays null until a subclass assigns
 * it.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import nl.obleria.npo.podcast.PlayerQueueViewModel;

public abstract class FeedFragmentBaseBinding extends ViewDataBinding {
  public final ConstraintLayout bottomViews;

  public final ConstraintLayout contentLayout;

  public final View dividerTop;

  public final View markEpisodeLayoutDivider;

  public final View optionsLayoutDivider;

  public final CardView podcastImageCardview;

  public final View queueLayoutDivider;

  public final LinearLayout linksLayout;

  public final ScrollView scrollviewDescription;

  public final View shareLayoutDivider;

  public final ConstraintLayout layoutFour;

  public final ConstraintLayout srollViewAndOptionButtons;

  public final ConstraintLayout topViews;

  public final LottieAnimationView lottieView;

  public final ImageView logoView;

  public final TextView titleView;

  public final ProgressBar progressBar;

  public final TextView subtitleView;

  public final Guideline endGuideline;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final ImageView imageTwo;

  public final TextView labelThree;

  public final ImageView imageThree;

  public final TextView linksLabel;

  public final ImageView shareImage;

  public final TextView sharedText;

  public final Guideline startGuideline;

  /**
   * Protected so a subclass can assign it in setFeedItem; it is null until then.
   */
  protected PlayerQueueViewModel mFeedItem;

  /**
   * The parameter order differs from the order of the field declarations, so subclasses must pass
   * views in exactly this order. Many parameters share a type such as TextView, View, ImageView or
   * ConstraintLayout, so a swap still compiles and only shows up as content in the wrong view.
   */
  protected FeedFragmentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomViews, LottieAnimationView lottieView, ImageView logoView,
      TextView titleView, ProgressBar progressBar, ConstraintLayout contentLayout,
      TextView subtitleView, Guideline endGuideline, View dividerTop, View markEpisodeLayoutDivider,
      View optionsLayoutDivider, TextView labelOne, TextView labelTwo, ImageView imageTwo,
      CardView podcastImageCardview, TextView labelThree, ImageView imageThree, View queueLayoutDivider,
      LinearLayout linksLayout, TextView linksLabel, ScrollView scrollviewDescription, ImageView shareImage,
      View shareLayoutDivider, ConstraintLayout layoutFour, TextView sharedText,
      ConstraintLayout srollViewAndOptionButtons, Guideline startGuideline, ConstraintLayout topViews) {
    // _localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomViews = bottomViews;
    this.lottieView = lottieView;
    this.logoView = logoView;
    this.titleView = titleView;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.subtitleView = subtitleView;
    this.endGuideline = endGuideline;
    this.dividerTop = dividerTop;
    this.markEpisodeLayoutDivider = markEpisodeLayoutDivider;
    this.optionsLayoutDivider = optionsLayoutDivider;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.imageTwo = imageTwo;
    this.podcastImageCardview = podcastImageCardview;
    this.labelThree = labelThree;
    this.imageThree = imageThree;
    this.queueLayoutDivider = queueLayoutDivider;
    this.linksLayout = linksLayout;
    this.linksLabel = linksLabel;
    this.scrollviewDescription = scrollviewDescription;
    this.shareImage = shareImage;
    this.shareLayoutDivider = shareLayoutDivider;
    this.layoutFour = layoutFour;
    this.sharedText = sharedText;
    this.srollViewAndOptionButtons = srollViewAndOptionButtons;
    this.startGuideline = startGuideline;
    this.topViews = topViews;
  }

  public abstract void setFeedItem(PlayerQueueViewModel feedItem);

  public PlayerQueueViewModel getFeedItem() {
    return mFeedItem;
  }
}
