/*
 * Holds the views of a playback bar: a background View, play and next ImageButtons, title,
 * subtitle and time TextViews, a divider, a ProgressBar and a Guideline. It pairs them with a
 * PodcastEpisodeViewModel variable. The views are stored in constructor order. The model is
 * written only by implementations of setViewModel and is read back through getViewModel.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.show.PodcastEpisodeViewModel;

public abstract class PlaybackControlsBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView time;

  /**
   * This field is null until an implementation of setViewModel stores a model, and it can be set
   * back to null.
   */
  protected PodcastEpisodeViewModel mViewModel;

  /**
   * The three TextViews arrive as title, subtitle and time, spread among the other arguments.
   * Passing them out of order compiles but puts text in the wrong view.
   */
  protected PlaybackControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, ImageButton playButton, ImageButton nextButton, TextView title,
      Guideline guideline, TextView subtitle, View divider, ProgressBar progressBar,
      TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.playButton = playButton;
    this.nextButton = nextButton;
    this.title = title;
    this.guideline = guideline;
    this.subtitle = subtitle;
    this.divider = divider;
    this.progressBar = progressBar;
    this.time = time;
  }

  public abstract void setViewModel(@Nullable PodcastEpisodeViewModel viewModel);

  public PodcastEpisodeViewModel getViewModel() {
    return mViewModel;
  }
}
