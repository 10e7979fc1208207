/*
 * Abstract binding for a mini player bar that exposes eight views and holds the MiniPlayerModel
 * they reflect. The views are three image buttons, a chevron, a loading indicator, a seek progress
 * bar, a clickable area and a title. The views are fixed at construction, while the model is
 * swapped through setPlayer, which subclasses implement, and read back with getPlayer.
 */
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

public abstract class MiniPlayerBinding3 extends ViewDataBinding {
  @NonNull
  public final ImageButton audioOutputIconExpanded;

  @NonNull
  public final ImageButton btnCollapse;

  @NonNull
  public final ImageButton btnMiniToggle;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final ProgressBar luisterLoadingIndicator;

  @NonNull
  public final ProgressBar luisterMiniSeekBar;

  @NonNull
  public final ConstraintLayout miniPlayerClickArea;

  @NonNull
  public final TextView title;

  protected MiniPlayerModel mPlayer;

  /**
   * Views are stored in argument order, so swapping two arguments of the same type, such as the
   * two progress bars, would compile without complaint.
   */
  protected MiniPlayerBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton audioOutputIconExpanded, ImageButton btnCollapse, ImageButton btnMiniToggle, ImageView chevron,
      ProgressBar luisterLoadingIndicator, ProgressBar luisterMiniSeekBar, ConstraintLayout miniPlayerClickArea, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioOutputIconExpanded = audioOutputIconExpanded;
    this.btnCollapse = btnCollapse;
    this.btnMiniToggle = btnMiniToggle;
    this.chevron = chevron;
    this.luisterLoadingIndicator = luisterLoadingIndicator;
    this.luisterMiniSeekBar = luisterMiniSeekBar;
    this.miniPlayerClickArea = miniPlayerClickArea;
    this.title = title;
  }

  public abstract void setPlayer(@Nullable MiniPlayerModel player);

  /**
   * Returns null until a subclass has stored a player.
   */
  public MiniPlayerModel getPlayer() {
    return mPlayer;
  }
}
