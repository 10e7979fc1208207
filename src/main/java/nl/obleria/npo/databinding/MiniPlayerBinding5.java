/*
 * Abstract binding for the mini player layout, holding final references to its views and nested
 * bindings along with two bound inputs: an OnDemandMiniPlayerViewModel and a MiniPlayerModel
 * state. The constructor only passes the base arguments to ViewDataBinding and stores each
 * remaining argument in its field. The setters for both inputs are abstract, and the getters
 * return the protected fields that subclasses fill.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.luister.home.PlayerInformationOverlay;
import nl.obleria.npo.luister.home.player.speedselector.PlayerSpeedSelector;
import nl.obleria.npo.player.mini.MiniPlayerModel;
import nl.obleria.npo.player.mini.OnDemandMiniPlayerViewModel;
import nl.obleria.npo.widget.LiveSeekBar;

public abstract class MiniPlayerBinding5 extends ViewDataBinding {
  public final ImageView logoImage;

  /**
   * Typed TagItemBinding, like seekControls, castControls, shareControls, sleepControls,
   * speedControls and volumeControls; because these seven share one type, the compiler cannot
   * catch two of them swapped in the constructor call.
   */
  public final TagItemBinding playerControls;

  public final TextView titleText;

  public final LinearLayout controlsLayout;

  public final ImageButton playButton;

  public final ImageButton pauseButton;

  public final TagItemBinding seekControls;

  /**
   * progressControls is an ItemBinding and is separate from progressInclude below.
   */
  public final ItemBinding progressControls;

  public final ImageView coverImage;

  public final CardView cardView;

  public final LinearLayout bottomLayout;

  /**
   * A nested MiniPlayerProgressBinding, itself a ViewDataBinding with its own progress bar, icons,
   * label and view model; its progressBar is a different field from the progressBar of this class.
   */
  public final MiniPlayerProgressBinding progressInclude;

  public final ImageView nextImage;

  public final Guideline startGuideline;

  public final Guideline endGuideline;

  public final ImageView closeImage;

  public final ConstraintLayout rootLayout;

  public final TagItemBinding castControls;

  public final PlayerInformationOverlay informationOverlay;

  public final Guideline topGuideline;

  public final TextView subtitleText;

  public final MiniPlayerBinding3 overlayBinding;

  /**
   * Not the same view as progressInclude.progressBar.
   */
  public final ProgressBar progressBar;

  public final LinearLayout footerLayout;

  public final ConstraintLayout detailsLayout;

  public final Guideline middleGuideline;

  public final Guideline bottomGuideline;

  public final TagItemBinding shareControls;

  public final ConstraintLayout seekLayout;

  public final TagItemBinding sleepControls;

  public final ImageView previousImage;

  public final Guideline leftGuideline;

  public final LiveSeekBar seekBar;

  public final Guideline rightGuideline;

  public final TagItemBinding speedControls;

  public final TextView elapsedText;

  public final TextView durationText;

  public final PlayerSpeedSelector speedSelector;

  public final TagItemBinding volumeControls;

  public final Space spacer;

  public final TextView liveText;

  public final TextView timeText;

  public final ImageButton closeButton;

  /**
   * Null until a subclass assigns it; getViewModel returns it as is.
   */
  protected OnDemandMiniPlayerViewModel mViewModel;

  /**
   * Null until a subclass assigns it; getState returns it as is.
   */
  protected MiniPlayerModel mState;

  /**
   * Forty-three view and binding arguments follow the three base ones. Many share a type: seven
   * Guidelines, seven TagItemBindings, six TextViews, five ImageViews, and three each of
   * ImageButton, LinearLayout and ConstraintLayout. Arguments are matched only by position, so a
   * swapped pair of the same type compiles without error.
   */
  protected MiniPlayerBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoImage, TagItemBinding playerControls, TextView titleText,
      LinearLayout controlsLayout, ImageButton playButton, ImageButton pauseButton,
      TagItemBinding seekControls, ItemBinding progressControls, ImageView coverImage,
      CardView cardView, LinearLayout bottomLayout, MiniPlayerProgressBinding progressInclude,
      ImageView nextImage, Guideline startGuideline, Guideline endGuideline, ImageView closeImage,
      ConstraintLayout rootLayout, TagItemBinding castControls,
      PlayerInformationOverlay informationOverlay, Guideline topGuideline, TextView subtitleText,
      MiniPlayerBinding3 overlayBinding, ProgressBar progressBar, LinearLayout footerLayout,
      ConstraintLayout detailsLayout, Guideline middleGuideline, Guideline bottomGuideline,
      TagItemBinding shareControls, ConstraintLayout seekLayout, TagItemBinding sleepControls,
      ImageView previousImage, Guideline leftGuideline, LiveSeekBar seekBar,
      Guideline rightGuideline, TagItemBinding speedControls, TextView elapsedText,
      TextView durationText, PlayerSpeedSelector speedSelector, TagItemBinding volumeControls,
      Space spacer, TextView liveText, TextView timeText, ImageButton closeButton) {
    // The base class gets the binding component, the root view and the number of observable local
    // fields; each field below is then assigned from the parameter of the same name.
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.playerControls = playerControls;
    this.titleText = titleText;
    this.controlsLayout = controlsLayout;
    this.playButton = playButton;
    this.pauseButton = pauseButton;
    this.seekControls = seekControls;
    this.progressControls = progressControls;
    this.coverImage = coverImage;
    this.cardView = cardView;
    this.bottomLayout = bottomLayout;
    this.progressInclude = progressInclude;
    this.nextImage = nextImage;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.closeImage = closeImage;
    this.rootLayout = rootLayout;
    this.castControls = castControls;
    this.informationOverlay = informationOverlay;
    this.topGuideline = topGuideline;
    this.subtitleText = subtitleText;
    this.overlayBinding = overlayBinding;
    this.progressBar = progressBar;
    this.footerLayout = footerLayout;
    this.detailsLayout = detailsLayout;
    this.middleGuideline = middleGuideline;
    this.bottomGuideline = bottomGuideline;
    this.shareControls = shareControls;
    this.seekLayout = seekLayout;
    this.sleepControls = sleepControls;
    this.previousImage = previousImage;
    this.leftGuideline = leftGuideline;
    this.seekBar = seekBar;
    this.rightGuideline = rightGuideline;
    this.speedControls = speedControls;
    this.elapsedText = elapsedText;
    this.durationText = durationText;
    this.speedSelector = speedSelector;
    this.volumeControls = volumeControls;
    this.spacer = spacer;
    this.liveText = liveText;
    this.timeText = timeText;
    this.closeButton = closeButton;
  }

  /**
   * Abstract, so each subclass decides how a new view model is stored and when the views rebind.
   */
  public abstract void setViewModel(OnDemandMiniPlayerViewModel viewModel);

  public OnDemandMiniPlayerViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Companion input to setViewModel; also abstract.
   */
  public abstract void setState(MiniPlayerModel state);

  public MiniPlayerModel getState() {
    return mState;
  }
}
