package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.player.mini.MiniPlayerModel;

/**
 * Base binding for the mini player layout with its buttons, artwork, and progress and buffer bars.
 */
public abstract class MiniPlayerBinding3 extends ViewDataBinding {
  @NonNull
  public final ImageButton audioOutputIconExpanded;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView artwork;

  @NonNull
  public final ProgressBar luisterLoadingIndicator;

  @NonNull
  public final ProgressBar bufferBar;

  /**
   * This ConstraintLayout is passed in separately from _root, which the base class keeps as the
   * binding root. The two need not be the same object.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleView;

  protected MiniPlayerModel mPlayer;

  protected MiniPlayerBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton audioOutputIconExpanded, ImageButton nextButton, ImageButton closeButton, ImageView artwork,
      ProgressBar luisterLoadingIndicator, ProgressBar bufferBar, ConstraintLayout root, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioOutputIconExpanded = audioOutputIconExpanded;
    this.nextButton = nextButton;
    this.closeButton = closeButton;
    this.artwork = artwork;
    this.luisterLoadingIndicator = luisterLoadingIndicator;
    this.bufferBar = bufferBar;
    this.root = root;
    this.titleView = titleView;
  }

  /**
   * Implemented by the generated subclass, which stores the model in mPlayer.
   */
  public abstract void setPlayer(@Nullable MiniPlayerModel player);
}
