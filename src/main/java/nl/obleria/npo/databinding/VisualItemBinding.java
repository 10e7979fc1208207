/*
 * Gives typed access to the six views of a now-playing item row: a guideline, an image card, and
 * four TextViews for title, subtitle, duration and time. It also keeps a NowPlayingItemViewModel
 * slot. The views are fixed in the constructor, and the model is set through the abstract
 * setViewModel and read back with getViewModel.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.player.visual.NowPlayingItemViewModel;

public abstract class VisualItemBinding extends ViewDataBinding {

  // bindable
  protected NowPlayingItemViewModel viewModel;
  public final Guideline guideline3;

  public final CardView image;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView durationText;

  public final TextView timeText;

  /**
   * The four TextView parameters are adjacent and share a type, so arguments must come as title,
   * subtitle, duration and then time; a swap still compiles.
   */
  protected VisualItemBinding(Object bindingComponent, View root, int localFieldCount,
      final Guideline guideline3, final CardView image, final TextView titleText,
      final TextView subtitleText, final TextView durationText, final TextView timeText) {
    super(bindingComponent, root, localFieldCount);
    this.guideline3 = guideline3;
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.durationText = durationText;
    this.timeText = timeText;
  }

  public abstract void setViewModel(@Nullable NowPlayingItemViewModel viewModel);

  /**
   * Returns the protected field as it stands, null unless a model has been stored.
   */
  public NowPlayingItemViewModel getViewModel() {
    return viewModel;
  }
}
