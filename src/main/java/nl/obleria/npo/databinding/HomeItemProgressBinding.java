/*
 * Abstract binding for a card row that holds five views from its layout and the
 * PodcastWithNextItemProvider they show. The views are an image card, a title, the container, a
 * progress bar and a remaining-duration text. The views are handed in once by the constructor and
 * stay fixed, while the item can be swapped through setItem and read back with getItem.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.luister.home.PodcastWithNextItemProvider;

/**
 * Base binding for a image with title, subtitle and progress bar. The subclass implements setItem
 * and keeps the provider in mItem.
 */
public abstract class HomeItemProgressBinding extends ViewDataBinding {
  @NonNull
  public final CardView image;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView remainingDuration;

  protected PodcastWithNextItemProvider mItem;

  protected HomeItemProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView image, TextView titleView, ConstraintLayout container, ProgressBar progressBar,
      TextView remainingDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.titleView = titleView;
    this.container = container;
    this.progressBar = progressBar;
    this.remainingDuration = remainingDuration;
  }

  /**
   * Accepts null; how the item reaches the five views is up to the subclass.
   */
  public abstract void setItem(@Nullable PodcastWithNextItemProvider item);

  public PodcastWithNextItemProvider getItem() {
    return mItem;
  }
}
