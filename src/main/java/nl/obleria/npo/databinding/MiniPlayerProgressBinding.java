/*
 * Abstract binding for the mini player's progress layout, made up of a progress bar, a play icon,
 * an icon background, a label and the root layout, plus an OnDemandMiniPlayerViewModel that
 * subclasses bind through setViewModel.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.player.mini.OnDemandMiniPlayerViewModel;

public abstract class MiniPlayerProgressBinding extends ViewDataBinding {
  public final ProgressBar progressBar;

  public final ImageView playIcon;

  public final ImageView iconBackground;

  public final TextView label;

  public final ConstraintLayout rootLayout;

  /**
   * Null until a subclass assigns it; getViewModel returns it unchanged.
   */
  protected OnDemandMiniPlayerViewModel mViewModel;

  protected MiniPlayerProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, ImageView playIcon, ImageView iconBackground, TextView label,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.playIcon = playIcon;
    this.iconBackground = iconBackground;
    this.label = label;
    this.rootLayout = rootLayout;
  }

  /**
   * Takes the same view model type that MiniPlayerBinding5 holds, so one instance can feed both
   * bindings.
   */
  public abstract void setViewModel(OnDemandMiniPlayerViewModel viewModel);

  public OnDemandMiniPlayerViewModel getViewModel() {
    return mViewModel;
  }
}
