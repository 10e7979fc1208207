/*
 * Binds a card item with a CardView named image and a title TextView to a PodcastTitle model.
 * getViewModel returns whatever an implementation of the abstract setter stored in mViewModel.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.luister.favorite.PodcastTitle;

public abstract class CardItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView image;

  @NonNull
  public final TextView title;

  /**
   * This field is null until an implementation of setViewModel assigns it, and it stays null if
   * that setter is given null.
   */
  protected PodcastTitle mViewModel;

  protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView image, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.title = title;
  }

  /**
   * Takes a PodcastTitle as its model. Null is allowed, so implementations must handle a image
   * without one.
   */
  public abstract void setViewModel(@Nullable PodcastTitle viewModel);

  public PodcastTitle getViewModel() {
    return mViewModel;
  }
}
