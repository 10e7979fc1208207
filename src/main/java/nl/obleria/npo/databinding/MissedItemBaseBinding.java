/*
 * Base binding for a row that shows a TaggedItemPlayerViewModel. It keeps the root layout, title,
 * image card, image, date and duration views. getMissedItem returns mMissedItem, which stays null
 * unless a subclass's setMissedItem assigns it.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.missed.selected.TaggedItemPlayerViewModel;

public abstract class MissedItemBaseBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final TextView titleView;

  public final CardView image;

  public final ImageView imageView;

  public final TextView dateView;

  public final TextView durationView;

  /**
   * Protected so a subclass setter can write it; it is null until then.
   */
  protected TaggedItemPlayerViewModel mMissedItem;

  /**
   * The protected constructor only stores the views a subclass passes in and forwards the slot
   * count to ViewDataBinding.
   */
  protected MissedItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView titleView, CardView image, ImageView imageView,
      TextView dateView, TextView durationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.image = image;
    this.imageView = imageView;
    this.dateView = dateView;
    this.durationView = durationView;
  }

  public abstract void setMissedItem(TaggedItemPlayerViewModel missedItem);

  public TaggedItemPlayerViewModel getMissedItem() {
    return mMissedItem;
  }
}
