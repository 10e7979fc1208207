/*
 * Holds the views of a card that shows a playlist entry: a CardView, a title TextView and a plain
 * View, all fixed at construction. It also keeps a PlaylistItem slot that a subclass fills through
 * the abstract setViewModel.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.playlist.PlaylistItem;

/**
 * Card item with a title and paletteFader, bound to a PlaylistItem.
 */
public abstract class CardItemBinding2 extends ViewDataBinding {

  public final CardView cardView;
  public final TextView titleText;
  public final View paletteFader;

  /**
   * Only this class and its subclasses can write it; getViewModel returns it as stored, null until
   * something assigns a model.
   */
  protected PlaylistItem viewModel;

  protected CardItemBinding2(Object bindingComponent, View root, int localFieldCount,
      final CardView cardView, final TextView titleText, final View paletteFader) {
    super(bindingComponent, root, localFieldCount);
    this.cardView = cardView;
    this.titleText = titleText;
    this.paletteFader = paletteFader;
  }

  public abstract void setViewModel(@Nullable PlaylistItem viewModel);

  public PlaylistItem getViewModel() {
    return viewModel;
  }
}
