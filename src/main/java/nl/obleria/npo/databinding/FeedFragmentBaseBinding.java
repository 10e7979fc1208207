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

/**
 * Holds every view of the feed screen layout; the bound model sits in mFeedItem and changes only
 * through setFeedItem.
 */
public abstract class FeedFragmentBaseBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ConstraintLayout contentLayout;

  public final View dividerTop;

  public final View dividerMiddle;

  public final View dividerBottom;

  public final CardView cardView;

  public final View dividerFour;

  public final LinearLayout linksLayout;

  public final ScrollView scrollView;

  public final View dividerFive;

  public final ConstraintLayout layoutFour;

  public final ConstraintLayout layoutFive;

  public final ConstraintLayout layoutSix;

  public final LottieAnimationView lottieView;

  public final ImageView logoView;

  public final TextView titleView;

  public final ProgressBar progressBar;

  public final TextView subtitleView;

  public final Guideline guideline;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final ImageView imageTwo;

  public final TextView labelThree;

  public final ImageView imageThree;

  public final TextView linksLabel;

  public final ImageView imageFour;

  public final TextView footerText;

  public final Guideline guidelineTwo;

  protected PlayerQueueViewModel mFeedItem;

  /**
   * Parameters follow layout order, not field-declaration order. Many neighbours share a type
   * (three View dividers in a row, the TextView labels, the ConstraintLayout sections, two
   * Guidelines), so a shifted argument compiles and binds the wrong view without any error. A
   * layout change has to keep this list and every subclass call in step.
   */
  protected FeedFragmentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, LottieAnimationView lottieView, ImageView logoView,
      TextView titleView, ProgressBar progressBar, ConstraintLayout contentLayout,
      TextView subtitleView, Guideline guideline, View dividerTop, View dividerMiddle,
      View dividerBottom, TextView labelOne, TextView labelTwo, ImageView imageTwo,
      CardView cardView, TextView labelThree, ImageView imageThree, View dividerFour,
      LinearLayout linksLayout, TextView linksLabel, ScrollView scrollView, ImageView imageFour,
      View dividerFive, ConstraintLayout layoutFour, TextView footerText,
      ConstraintLayout layoutFive, Guideline guidelineTwo, ConstraintLayout layoutSix) {
    // _localFieldCount is the number of observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.lottieView = lottieView;
    this.logoView = logoView;
    this.titleView = titleView;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.subtitleView = subtitleView;
    this.guideline = guideline;
    this.dividerTop = dividerTop;
    this.dividerMiddle = dividerMiddle;
    this.dividerBottom = dividerBottom;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.imageTwo = imageTwo;
    this.cardView = cardView;
    this.labelThree = labelThree;
    this.imageThree = imageThree;
    this.dividerFour = dividerFour;
    this.linksLayout = linksLayout;
    this.linksLabel = linksLabel;
    this.scrollView = scrollView;
    this.imageFour = imageFour;
    this.dividerFive = dividerFive;
    this.layoutFour = layoutFour;
    this.footerText = footerText;
    this.layoutFive = layoutFive;
    this.guidelineTwo = guidelineTwo;
    this.layoutSix = layoutSix;
  }

  public abstract void setFeedItem(PlayerQueueViewModel feedItem);
}
